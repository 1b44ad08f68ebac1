/*
 * Shows the starline game list and its payout rates, and lets the user open a result chart or move
 * to the bid or win history screens. onCreate binds the views and starts two requests through
 * ApiClient.service, fetchGameList and fetchGameRates, both sent with the same three JSON
 * parameters; a swipe refresh sends both again. Their callbacks rebuild gameList with a new
 * StarlineAdapter, set chartUrl and write each rate pair into its text view. Each request calls
 * setProgressVisible(true) when it starts and setProgressVisible(false) on every reply or failure.
 * The chart image reads chartUrl, which stays empty until a game-list reply has arrived.
 */
package com.belsavel.RajlaxmiMatka.realGame

import app.adapter.StarlineAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.R
import java.util.ArrayList
import app.model.StarlineItem
import app.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.session.Session
import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar
import com.belsavel.RajlaxmiMatka.bid.WinHistory

class StarlineGame : AppCompatActivity() {

    private lateinit var singleDigitText: TextView
    private lateinit var singlePanaText: TextView
    private lateinit var doublePanaText: TextView
    private lateinit var triplePanaText: TextView
    @JvmField
    var chartUrl: String = ""
    private lateinit var userBackButton: ImageView
    private lateinit var starLineChartImage: ImageView

    lateinit var progressBar: View
    private lateinit var recyclerView: RecyclerView
    /**
     * Filled only by the game-list callback and handed to a new adapter on each reply. It is
     * cleared before each request so a refresh does not add rows a second time.
     */
    val gameList = ArrayList<StarlineItem>()
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var session: Session
    private lateinit var bidHistoryButton: Button
    private lateinit var winHistoryButton: Button

    companion object {
        @JvmField
        val startIndex = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before setContentView, so this runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game)
        gameList.clear()
        swipeRefreshLayout = findViewById(R.id.starline_swipetorefresh)
        // The session's language() decides whether the list callback reads the Hindi fields or the
        // default ones.
        session = Session(applicationContext, 6)
        progressBar =  findViewById<View>(R.id.progressbar2)
        starLineChartImage = findViewById(R.id.desawar_chart)
        singleDigitText = findViewById(R.id.starlinegamelist_singledigit)
        singlePanaText = findViewById(R.id.starlinegamelist_singlepana)
        doublePanaText = findViewById(R.id.starlinegamelist_doublepana)
        triplePanaText = findViewById(R.id.starlinegamelist_triplepana)
        recyclerView =  findViewById<RecyclerView>(R.id.starlinegame_recyclerview)
        userBackButton = findViewById(R.id.userbackbut)
        bidHistoryButton = findViewById(R.id.starlinegame_bidhistorybut)
        winHistoryButton = findViewById(R.id.starlinegame_winhistory)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.setLayoutManager(layoutManager)

        // Both requests are queued at once and neither waits for the other, so their replies can
        // arrive in either order.
        loadGameList()
        loadGameRates()

        // Re-runs both loads. The refresh spinner is stopped in setProgressVisible(false), which
        // every reply and failure path calls.
        swipeRefreshLayout.setOnRefreshListener({
            loadGameList()
            loadGameRates()
        })

        userBackButton.setOnClickListener {
            onBackPressed()
        }

        bidHistoryButton.setOnClickListener {
            val intent = Intent(applicationContext, BidSmayaChakar::class.java)
            // The history screen reads "history_bid" to know which game's records to show. Calling
            // finish() removes this screen, so going back from history does not return here.
            intent.putExtra("history_bid", "starline")
            startActivity(intent)
            finish()
        }

        // Works like the bid history button, but uses the "history_win" extra and opens
        // WinHistory.
        winHistoryButton.setOnClickListener {
            val intent = Intent(applicationContext, WinHistory::class.java)
            intent.putExtra("history_win", "starline")
            startActivity(intent)
            finish()
        }

        starLineChartImage.setOnClickListener {
            if (chartUrl.isEmpty()) {
                Toast.makeText(applicationContext, "Some Error Occurred. Please Try Again", Toast.LENGTH_LONG).show()
            } else {
                // ACTION_VIEW throws ActivityNotFoundException when no installed app can open the
                // URL. The catch turns that into a toast.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(chartUrl))
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(applicationContext, "No Browser Found", Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    // Shows the progress view and blocks touches on the window while a request runs
    private fun setProgressVisible(isVisible: Boolean) {

        // FLAG_NOT_TOUCHABLE stops the window from taking touch input. The else branch must run on
        // every path that ends a request, or the screen stays untouchable.
        if (isVisible) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Sends the list request asynchronously. On Android, Retrofit delivers the callbacks on the
     * main thread, so they can update views and gameList directly.
     */
    private fun loadGameList() {
        gameList.clear()
        setProgressVisible(true)

        val jsonParams = JsonObject()
        jsonParams.addProperty("app_key", "YOUR_APP_KEY")
        jsonParams.addProperty("env_type", "Prod")
        jsonParams.addProperty("family", "starline")

        val apiService = ApiClient.service

        apiService.fetchGameList(jsonParams).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val body: JsonObject? = response.body()
                    // Gson's toString() gives the JSON text of the value, quotes included. For
                    // example, the JSON string "12:30 PM" becomes "\"12:30 PM\"", and replace
                    // removes the quotes to give 12:30 PM. Every field read below uses the same
                    // pattern.
                    chartUrl = body?.get("web_galidessar_chart_url").toString().replace("\"","")
                    // A body with no "result" array (an error payload) adds no rows.
                    body?.getAsJsonArray("result")?.let {
                        var i = 0
                        while (i < it.size()) {

                            val gameObject: JsonObject = it[i] as JsonObject


                            // Each row takes its id, status, open and close results and opening
                            // time from the same keys whichever language is set.
                            val gameId: String = gameObject.get("game_id").toString().replace("\"", "")
                            val gameMsgStatus: String = gameObject.get("msg_status").toString().replace("\"", "")
                            val openResult: String = gameObject.get("open_result").toString().replace("\"", "")
                            val closeResult: String = gameObject.get("close_result").toString().replace("\"", "")
                            val openingTime: String = gameObject.get("open_time").toString().replace("\"", "")
                            var gameName: String = ""
                            var gameMessage: String = ""
                            // Only a language of exactly "hi" selects game_name_hindi and
                            // msg_hindi. Any other value uses msg and game_name.
                            if (session.language().equals("hi")) {

                                gameName = gameObject.get("game_name_hindi").toString().replace("\"", "")

                                gameMessage = gameObject.get("msg_hindi").toString().replace("\"", "")

                            }
                            else {

                                gameMessage = gameObject.get("msg").toString().replace("\"", "")

                                gameName = gameObject.get("game_name").toString().replace("\"", "")

                            }
                            // The arguments are positional, so their order must match the
                            // StarlineItem constructor.
                            val gameItem = StarlineItem(gameId, gameName, gameMessage, gameMsgStatus, openResult, closeResult, openingTime)
                            gameList.add(gameItem)
                            i++
                        }

                        // A new adapter is built around the refilled list on each reply, and
                        // setAdapter swaps it in, so the rows shown always match the latest reply.
                        val gameAdapter = StarlineAdapter(applicationContext, gameList)
                        recyclerView.setHasFixedSize(true)
                        gameAdapter.notifyDataSetChanged()
                        recyclerView.setAdapter(gameAdapter)
                    }

                    // The progress view is hidden once the reply has been read, with or without a
                    // result array.
                    setProgressVisible(false)
                } else {
                    // Reached for non-2xx HTTP codes. gameList stays empty because it was cleared
                    // before the request.
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    setProgressVisible(false)
                }
            }


            // Called when no usable response arrived, such as a network error or a reply that
            // could not be converted.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setProgressVisible(false)
            }
        })

    }

    /**
     * Sends the rates request asynchronously with the same parameters as the list request and
     * fills the four rate text views from the reply.
     */
    private fun loadGameRates() {

        gameList.clear()
        setProgressVisible(true)

        val jsonParams = JsonObject()
        jsonParams.addProperty("app_key", "YOUR_APP_KEY")
        jsonParams.addProperty("env_type", "Prod")
        jsonParams.addProperty("family", "starline")

        val apiService = ApiClient.service

        apiService.fetchGameRates(jsonParams).enqueue(object : Callback<JsonObject> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val body: JsonObject? = response.body()
                    // Comparing text accepts both a JSON boolean and a JSON string. The boolean
                    // true prints as true, and the string "true" prints as "\"true\"", which loses
                    // its quotes to become true. Any other status leaves the rate texts as they
                    // were.
                    if (body?.get("status").toString().replace("\"", "") == "true") {
                        body?.getAsJsonArray("game_rates")!!.let {
                            // Only the first entry holds the rates
                            val gameObject: JsonObject = it[0] as JsonObject

                            // Each bet type has two values, _val_1 and _val_2, which are joined
                            // below.
                            val singleDigitValue1: String = gameObject.get("single_digit_val_1").toString().replace("\"", "")
                            val singleDigitValue2: String = gameObject.get("single_digit_val_2").toString().replace("\"", "")
                            val singlePanaValue1: String = gameObject.get("single_pana_val_1").toString().replace("\"", "")
                            val singlePanaValue2: String = gameObject.get("single_pana_val_2").toString().replace("\"", "")
                            val doublePanaValue1: String = gameObject.get("double_pana_val_1").toString().replace("\"", "")
                            val doublePanaValue2: String = gameObject.get("double_pana_val_2").toString().replace("\"", "")
                            val triplePanaValue1: String = gameObject.get("triple_pana_val_1").toString().replace("\"", "")
                            val triplePanaValue2: String = gameObject.get("triple_pana_val_2").toString().replace("\"", "")

                            // Joins the two values with a hyphen. For example, values 10 and 95
                            // display as "10-95".
                            singleDigitText.text = "$singleDigitValue1-$singleDigitValue2"
                            singlePanaText.text = "$singlePanaValue1-$singlePanaValue2"
                            doublePanaText.text = "$doublePanaValue1-$doublePanaValue2"
                            triplePanaText.text = "$triplePanaValue1-$triplePanaValue2"
                        }
                    }

                    // Hides the progress view whether or not the status was "true".
                    setProgressVisible(false)
                } else {
                    // A non-2xx reply leaves the rate texts unchanged and only shows this toast.
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    setProgressVisible(false)
                }
            }


            // A network or conversion failure ends the request the same way as the list load, with
            // a toast and the progress view hidden.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setProgressVisible(false)
            }
        })

    }

}
