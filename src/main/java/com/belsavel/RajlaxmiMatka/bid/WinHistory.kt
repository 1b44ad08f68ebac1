package com.belsavel.RajlaxmiMatka.bid

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WinHistoryAdapter
import app.bid.click.EndDatePickerClickListener
import app.bid.click.EndDateSetListener
import app.bid.click.StartDatePickerClickListener
import app.bid.click.StartDateSetListener
import app.network.ApiClient
import app.session.Session
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import model.WinItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * Win history for a date range: the winning bids of the main markets ("history_win" = "home") or
 * of the Gali Desawar ("starline") / Starline ("realstarline") markets.
 */
class WinHistory : AppCompatActivity() {
    companion object {
        const val screenId = 1
    }

    lateinit var startDateView: TextView
    lateinit var endDateView: TextView
    private lateinit var family: String
    private lateinit var session: Session
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var progressView: View
    private val wins = ArrayList<WinItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_win_history)
        session = Session(this, 6)
        family = intent.getStringExtra("history_win") ?: "home"
        startDateView = findViewById(R.id.history_start_date)
        endDateView = findViewById(R.id.history_end_date)
        recyclerView = findViewById(R.id.history_recycler)
        emptyView = findViewById(R.id.history_empty)
        progressView = findViewById(R.id.history_progress)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = WinHistoryAdapter(wins, family == "home")

        val today = Calendar.getInstance()
        val y = today.get(Calendar.YEAR)
        val m = today.get(Calendar.MONTH)
        val d = today.get(Calendar.DAY_OF_MONTH)
        startDateView.text = "$d-${m + 1}-$y"
        endDateView.text = "$d-${m + 1}-$y"
        val startDialog = DatePickerDialog(this, StartDateSetListener(this, 1), y, m, d)
        val endDialog = DatePickerDialog(this, EndDateSetListener(this, 1), y, m, d)
        startDateView.setOnClickListener(StartDatePickerClickListener(startDialog, 1))
        endDateView.setOnClickListener(EndDatePickerClickListener(endDialog, 1))
        findViewById<View>(R.id.history_submit).setOnClickListener { loadHistory() }
        findViewById<View>(R.id.history_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        loadHistory()
    }

    /** Asks the server for the wins between the two dates shown. */
    fun loadHistory() {
        progressView.visibility = View.VISIBLE
        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        request.addProperty("unique_token", session.getUniqueToken())
        request.addProperty("family", family)
        request.addProperty("start_date", startDateView.text.toString())
        request.addProperty("end_date", endDateView.text.toString())
        ApiClient.service.winHistory(request).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                progressView.visibility = View.GONE
                val body = response.body()
                wins.clear()
                if (body?.get("status")?.asString == "true") {
                    for (row in body.getAsJsonArray("win_data")) {
                        val win = row.asJsonObject
                        fun text(key: String) = win.get(key)?.let { if (it.isJsonNull) "" else it.asString } ?: ""
                        wins.add(
                            WinItem(
                                text("game_name"), text("game_type"), text("win_points"), text("bid_id"),
                                text("win_date"), text("session")
                            )
                        )
                    }
                } else {
                    Toast.makeText(applicationContext, body?.get("msg")?.asString ?: "NO Data!", Toast.LENGTH_LONG).show()
                }
                recyclerView.adapter?.notifyDataSetChanged()
                emptyView.visibility = if (wins.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                progressView.visibility = View.GONE
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            }
        })
    }
}
