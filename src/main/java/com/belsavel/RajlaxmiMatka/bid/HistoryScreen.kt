/*
 * Base activity for the date-range history screens. A subclass supplies the layout, the extra that
 * names the market family, its screenId and the JSON key of the reply rows, plus the adapter, the
 * server call and the row mapping. onCreate sets both dates to today, wires the pickers and loads
 * at once. Each submit calls loadHistory again with whatever the date views show at that moment.
 * Replies refill [items] in place, so the adapter built once in onCreate stays valid across
 * reloads.
 */
package com.belsavel.RajlaxmiMatka.bid

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bid.click.EndDatePickerClickListener
import app.bid.click.EndDateSetListener
import app.bid.click.StartDatePickerClickListener
import app.bid.click.StartDateSetListener
import app.network.ApiClient
import app.network.ApiService
import app.session.Session
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * A history screen for a date range (BidSmayaChakar, WinHistory): two date fields with their pickers,
 * a submit button asking the server for the rows of [family] between the two dates, and the list of
 * them. [listenerType] (the subclass's screenId) tells the date listeners (app.bid.click) which screen owns them.
 */
abstract class HistoryScreen<T>(
    private val layout: Int,
    private val familyExtra: String,
    private val listenerType: Int,
    private val rowsKey: String
) : AppCompatActivity() {
    lateinit var startDateView: TextView
    lateinit var endDateView: TextView
    /**
     * The value of the subclass's extra, or "home" when the extra is absent.
     */
    protected lateinit var family: String
    protected lateinit var session: Session
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var progressView: View
    /**
     * Shared with the adapter; it is only cleared and refilled, never replaced.
     */
    protected val items = ArrayList<T>()

    /** The list's adapter over [items]; main markets ("home") show more detail. */
    protected abstract fun makeAdapter(home: Boolean): RecyclerView.Adapter<*>

    /** The server call for this history. */
    protected abstract fun call(service: ApiService, request: JsonObject): Call<JsonObject>

    /** One list row from one reply row; [text] reads a field, "" when absent or null. */
    protected abstract fun row(text: (String) -> String): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        session = Session(this, 6)
        family = intent.getStringExtra(familyExtra) ?: "home"
        startDateView = findViewById(R.id.history_start_date)
        endDateView = findViewById(R.id.history_end_date)
        recyclerView = findViewById(R.id.history_recycler)
        emptyView = findViewById(R.id.history_empty)
        progressView = findViewById(R.id.history_progress)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Needs family, so it must come after the extra is read.
        recyclerView.adapter = makeAdapter(family == "home")

        val today = Calendar.getInstance()
        val y = today.get(Calendar.YEAR)
        val m = today.get(Calendar.MONTH)
        val d = today.get(Calendar.DAY_OF_MONTH)
        // Calendar months start at 0, hence m + 1. Month index 2 shows as 3, and days and months
        // get no leading zero.
        startDateView.text = "$d-${m + 1}-$y"
        endDateView.text = "$d-${m + 1}-$y"
        // Both pickers open on today. Their listeners get this activity and listenerType.
        val startDialog = DatePickerDialog(this, StartDateSetListener(this, listenerType), y, m, d)
        val endDialog = DatePickerDialog(this, EndDateSetListener(this, listenerType), y, m, d)
        startDateView.setOnClickListener(StartDatePickerClickListener(startDialog, listenerType))
        endDateView.setOnClickListener(EndDatePickerClickListener(endDialog, listenerType))
        findViewById<View>(R.id.history_submit).setOnClickListener { loadHistory() }
        findViewById<View>(R.id.history_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // The first load covers today to today.
        loadHistory()
    }

    /** Asks the server for the rows between the two dates shown. */
    fun loadHistory() {
        progressView.visibility = View.VISIBLE
        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        request.addProperty("unique_token", session.getUniqueToken())
        request.addProperty("family", family)
        // The dates are sent exactly as shown, in d-M-yyyy form without padding.
        request.addProperty("start_date", startDateView.text.toString())
        request.addProperty("end_date", endDateView.text.toString())
        call(ApiClient.service, request).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                progressView.visibility = View.GONE
                val body = response.body()
                // Cleared on every reply, including a failing one, so rows from earlier dates
                // never stay on screen.
                items.clear()
                // Gson's asString turns a JSON true into "true" as well. A non-2xx reply has no
                // body and goes to the else branch with "NO Data!".
                if (body?.get("status")?.asString == "true") {
                    for (entry in body.getAsJsonArray(rowsKey)) {
                        val fields = entry.asJsonObject
                        // The reader passed to row gives "" for a missing key and for a JSON null,
                        // so {"session": null} reads as "".
                        items.add(row { key -> fields.get(key)?.let { if (it.isJsonNull) "" else it.asString } ?: "" })
                    }
                } else {
                    Toast.makeText(applicationContext, body?.get("msg")?.asString ?: "NO Data!", Toast.LENGTH_LONG).show()
                }
                recyclerView.adapter?.notifyDataSetChanged()
                // The empty view appears whenever there are no rows, including after an error
                // status.
                emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // On failure, items and the list are left as they were.
                progressView.visibility = View.GONE
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            }
        })
    }
}
