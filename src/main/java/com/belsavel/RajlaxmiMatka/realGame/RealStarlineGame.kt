/*
 * Fetches the day's market rows and the rate table with two independent Retrofit calls, once in
 * onCreate and again on each swipe-to-refresh, and shows them in a list and four rate labels. Both
 * calls send a body built by request(), and every value read from a reply passes through text(),
 * so the rows hold plain strings. Only the list call drives the progress view: it blocks touches
 * while it runs and, when it ends, also stops the refresh spinner, so the rates may land before or
 * after that. The chart link from the list reply is kept in chartUrl.
 */
package com.belsavel.RajlaxmiMatka.realGame

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.RealStarlineAdapter
import app.model.RealStarlineItem
import app.network.ApiClient
import app.session.Session
import app.starline.listeners.RealStarlineGameClickListener
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R
import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Starline markets of the day (Home's Starline button): results, open/closed rows, rates,
 * the Starline chart, and the bid and win histories of family "realstarline".
 */
class RealStarlineGame : AppCompatActivity() {

    @JvmField var chartUrl: String = ""
    /**
     * Rows of the last successful list reply; cleared and refilled each time, so a refresh
     * replaces the rows instead of appending to them.
     */
    val gameList = ArrayList<RealStarlineItem>()
    lateinit var session: Session
    lateinit var progressBar: View
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var singleDigitText: TextView
    lateinit var singlePanaText: TextView
    lateinit var doublePanaText: TextView
    lateinit var triplePanaText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_starline_game)
        session = Session(applicationContext, 6)
        progressBar = findViewById(R.id.progressbar2)
        swipeRefreshLayout = findViewById(R.id.starline_swipetorefresh)
        recyclerView = findViewById(R.id.starlinegame_recyclerview)
        singleDigitText = findViewById(R.id.starlinegamelist_singledigit)
        singlePanaText = findViewById(R.id.starlinegamelist_singlepana)
        doublePanaText = findViewById(R.id.starlinegamelist_doublepana)
        triplePanaText = findViewById(R.id.starlinegamelist_triplepana)
        recyclerView.layoutManager = LinearLayoutManager(this)

        findViewById<View>(R.id.userbackbut).setOnClickListener(RealStarlineGameClickListener(this, 0))
        findViewById<View>(R.id.starline_chart).setOnClickListener(RealStarlineGameClickListener(this, 1))
        findViewById<View>(R.id.starlinegame_winhistory).setOnClickListener(ClickHandler(this, 10))
        // Opens the shared bid history screen with "history_bid" set to the same family value that
        // request() sends as "family".
        findViewById<View>(R.id.starlinegame_bidhistorybut).setOnClickListener {
            val intent = Intent(this, BidSmayaChakar::class.java)
            intent.putExtra("history_bid", "realstarline")
            startActivity(intent)
        }
        // A pull reloads both the list and the rates; the spinner is turned off only through
        // setProgressVisible(false) in the list callbacks.
        swipeRefreshLayout.setOnRefreshListener {
            loadGameList()
            loadGameRates()
        }
        loadGameList()
        loadGameRates()
    }

    /**
     * Showing makes the window ignore touches while the list loads; hiding clears that flag and
     * also ends a pull-to-refresh.
     */
    private fun setProgressVisible(isVisible: Boolean) {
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
     * Body shared by both calls, built as a new object on each call.
     */
    private fun request(): JsonObject {
        val jsonParams = JsonObject()
        jsonParams.addProperty("app_key", "YOUR_APP_KEY")
        jsonParams.addProperty("env_type", "Prod")
        jsonParams.addProperty("family", "realstarline")
        return jsonParams
    }

    /**
     * Takes a JSON value's JSON form and removes every double quote: a JSON string 10:00 AM has
     * the form "10:00 AM" and comes back without the quotes, a number 95 comes back as 95, and a
     * JSON null as null.
     */
    private fun text(o: JsonObject, key: String): String = o.get(key).toString().replace("\"", "")

    private fun loadGameList() {
        // Touches stay blocked until one of this call's callbacks runs.
        setProgressVisible(true)
        ApiClient.service.fetchGameList(request()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // A failed status or empty body leaves the old rows on screen, but the progress is
                // still ended below.
                if (response.isSuccessful && body != null) {
                    chartUrl = text(body, "web_starline_chart_url")
                    gameList.clear()
                    // When the session language is "hi" the Hindi name and message fields are
                    // read; otherwise the default ones are.
                    val hindi = session.language() == "hi"
                    for (element in body.getAsJsonArray("result")) {
                        val game = element.asJsonObject
                        // Values go into RealStarlineItem by position: id, name, message, message
                        // status, open result, close result, open time.
                        gameList.add(
                            RealStarlineItem(
                                text(game, "game_id"),
                                text(game, if (hindi) "game_name_hindi" else "game_name"),
                                text(game, if (hindi) "msg_hindi" else "msg"),
                                text(game, "msg_status"),
                                text(game, "open_result"),
                                text(game, "close_result"),
                                text(game, "open_time")
                            )
                        )
                    }
                    // A new adapter is set on each successful reply, so the list is redrawn from
                    // gameList without any notify call.
                    recyclerView.adapter = RealStarlineAdapter(applicationContext, gameList)
                }
                setProgressVisible(false)
            }

            // Retrofit calls this for network or conversion errors; the toast shows and the old
            // rows stay.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setProgressVisible(false)
            }
        })
    }

    /**
     * Runs alongside loadGameList with no progress view of its own; a reply can only change the
     * four rate labels.
     */
    private fun loadGameRates() {
        ApiClient.service.fetchGameRates(request()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // Because text() strips quotes, status passes whether it arrives as a JSON boolean
                // true or as the string "true".
                if (response.isSuccessful && body != null && text(body, "status") == "true") {
                    // Only the first entry of game_rates is read.
                    val rates = body.getAsJsonArray("game_rates")[0].asJsonObject
                    // Each label joins its two values with a dash, so 10 and 95 become 10-95.
                    singleDigitText.text = text(rates, "single_digit_val_1") + "-" + text(rates, "single_digit_val_2")
                    singlePanaText.text = text(rates, "single_pana_val_1") + "-" + text(rates, "single_pana_val_2")
                    doublePanaText.text = text(rates, "double_pana_val_1") + "-" + text(rates, "double_pana_val_2")
                    triplePanaText.text = text(rates, "triple_pana_val_1") + "-" + text(rates, "triple_pana_val_2")
                }
            }

            // A failure leaves the previous rate labels as they were.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            }
        })
    }
}
