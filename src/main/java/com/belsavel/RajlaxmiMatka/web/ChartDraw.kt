/*
 * Requests the market chart list once in onCreate and fills a RecyclerView with one ChartItem per
 * result row, each holding a market name and its chart link. The adapter is given the charts list
 * up front and refreshed after the rows are added, so the screen starts empty. Either callback
 * hides the progress view, and a reply without status "true" shows its msg as a toast.
 */
package com.belsavel.RajlaxmiMatka.web

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChartAdapter
import app.network.ApiClient
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import model.ChartItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The charts of the markets; a row opens its chart page in MeraGameDikhaWebView. */
class ChartDraw : AppCompatActivity() {
    /**
     * Filled only by the list reply and never cleared; since the request runs once per onCreate,
     * it holds one reply's rows.
     */
    private val charts = ArrayList<ChartItem>()
    private lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chart_draw)
        progressView = findViewById(R.id.chart_progress)
        val recyclerView = findViewById<RecyclerView>(R.id.chart_recycler)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = ChartAdapter(this, charts)
        findViewById<View>(R.id.chart_back).setOnClickListener(ClickHandler(this, 16))

        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        ApiClient.service.chartList(request).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                progressView.visibility = View.GONE
                val body = response.body()
                // asString yields "true" for a JSON boolean true as well as for the string, so
                // either form passes; a null body fails the check.
                if (body?.get("status")?.asString == "true") {
                    for (row in body.getAsJsonArray("result")) {
                        val chart = row.asJsonObject
                        charts.add(ChartItem(chart.get("game_name").asString, chart.get("chart_url").asString))
                    }
                    recyclerView.adapter?.notifyDataSetChanged()
                } else {
                    // When the body or its msg is missing, "NO Data!" is shown instead.
                    Toast.makeText(applicationContext, body?.get("msg")?.asString ?: "NO Data!", Toast.LENGTH_LONG).show()
                }
            }

            // Network or conversion failure: the toast shows and the list stays empty.
            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                progressView.visibility = View.GONE
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            }
        })
    }
}
