/*
 * Fetches the list of lotteries from the server and shows it in a vertical RecyclerView, with a
 * chart image and a back button. onCreate binds the views, hands chart clicks to ClickHandler and
 * calls fetchLotteries. onResume calls it again, so opening the screen sends two requests, because
 * Android runs onResume right after onCreate. Each successful response rebuilds the shared
 * lotteries list, overwrites chartUrl and attaches a new LotteryAdapter over that list. While a
 * request is in flight, showProgress(true) blocks touches, and every callback branch ends in
 * showProgress(false).
 */
package com.belsavel.RajlaxmiMatka.lottry

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.Session
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.belsavel.RajlaxmiMatka.R
import app.adapter.LotteryAdapter
import app.ui.click.ClickHandler
import androidx.appcompat.app.AppCompatActivity
import model.LotteryItem
import app.network.ApiClient
import com.google.gson.JsonObject

class LotteryActivity : AppCompatActivity() {
    lateinit var backbut:ImageView
    lateinit var progressBar:RelativeLayout
    lateinit var session: Session
    /**
     * Cleared and refilled on every successful response; each new adapter receives this same list
     * instance, so it holds only the latest result.
     */
    var lotteries:ArrayList<LotteryItem> = ArrayList()
    lateinit var recyclerView: RecyclerView
    lateinit var chartImg:ImageView
    /**
     * Taken from "web_lottery_chart_url" with quotes stripped; a missing key becomes the text
     * "null", because toString on a null JsonElement gives that.
     */
    var chartUrl:String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before setContentView adds content, otherwise
        // Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.supportActionBar?.hide()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_lottery)

        session = Session(applicationContext,6)
        backbut = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        recyclerView = findViewById(R.id.lotteryrecycler)
        chartImg = findViewById(R.id.lottery_desawar_chart)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager


        // Chart clicks go to ClickHandler with this activity and the code 8, so what a tap does is
        // decided there.
        chartImg.setOnClickListener(ClickHandler(this, 8))
        backbut.setOnClickListener {
            onBackPressed()
        }
        fetchLotteries()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay shows, so each
     * path that calls showProgress(true) must end with showProgress(false) or the screen stays
     * frozen.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun fetchLotteries(){
        showProgress(true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("app_key", "YOUR_APP_KEY")
        jsonObject.addProperty("env_type","Prod")
        jsonObject.addProperty("unique_token", session.getUniqueToken())
        ApiClient.service.getLotteries(jsonObject).enqueue(object : Callback<JsonObject?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                if (response.isSuccessful) {
                    // Gson's toString keeps JSON quotes, so stripping them lets both a boolean
                    // true and the string "true" pass; a missing body or key yields "null" and
                    // falls to the No Record toast.
                    if (response.body()?.get("status").toString().replace("\"", "") == "true") {
                        // With status true the body must carry a "result" array; if it is absent,
                        // !! throws a NullPointerException inside the callback, and an element
                        // that is not a JSON object fails the cast below.
                        val resultArray = response.body()?.getAsJsonArray("result")!!
                        chartUrl = response.body()?.get("web_lottery_chart_url").toString().replace("\"", "")
                        lotteries.clear()

                        for (item in resultArray) {
                            val lottery = item as JsonObject
                            // Every field goes through the same quote stripping, e.g. "price":"50"
                            // becomes 50 and a missing field becomes "null"; msg_status fills both
                            // the fourth and the eleventh constructor argument.
                            lotteries.add(
                                LotteryItem(
                                    lottery.get("lottery_id").toString().replace("\"", ""),
                                    if (session.getLanguage() == "hi") {
                                        lottery.get("lottery_name_hindi").toString().replace("\"", "")
                                    } else {
                                        lottery.get("lottery_name").toString().replace("\"", "")
                                    },
                                    lottery.get("no_of_tickets").toString().replace("\"", ""),
                                    lottery.get("msg_status").toString().replace("\"", ""),
                                    lottery.get("start_from").toString().replace("\"", ""),
                                    lottery.get("lottery_image").toString().replace("\"", ""),
                                    lottery.get("price").toString().replace("\"", ""),
                                    lottery.get("open_date").toString().replace("\"", ""),
                                    lottery.get("close_date").toString().replace("\"", ""),
                                    lottery.get("msg").toString().replace("\"", ""),
                                    lottery.get("msg_status").toString().replace("\"", ""),
                                    lottery.get("first_prize").toString().replace("\"", ""),
                                    lottery.get("second_prize").toString().replace("\"", ""),
                                    lottery.get("third_prize").toString().replace("\"", ""),
                                    lottery.get("lottery_result").toString().replace("\"", "")
                                )
                            )
                        }

                        // A fresh adapter over lotteries replaces any earlier one, so the list
                        // redraws from the new data on each fetch.
                        val adapter = LotteryAdapter(applicationContext, lotteries)
                        adapter.notifyDataSetChanged()
                        recyclerView.adapter = adapter
                    } else {
                        Toast.makeText(applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()
                    }
                    showProgress(false)
                } else {
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    showProgress(false)
                }
            }

            // Retrofit calls this for network errors or a body that cannot be converted; it only
            // reports and clears the overlay, leaving the current list on screen.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                showProgress(false)
            }
        })
    }

    /**
     * Refetches every time the screen returns to the foreground, so the list is reloaded after
     * coming back from another screen; the request is queued before super.onResume runs.
     */
    override fun onResume() {
        fetchLotteries()
        super.onResume()
    }

}
