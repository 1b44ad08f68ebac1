package com.belsavel.RajlaxmiMatka.bid

import androidx.recyclerview.widget.RecyclerView
import app.adapter.WinHistoryAdapter
import app.network.ApiService
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import model.WinItem
import retrofit2.Call

/**
 * Win history for a date range: the winning bids of the main markets ("history_win" = "home") or
 * of the Gali Desawar ("starline") / Starline ("realstarline") markets.
 */
class WinHistory : HistoryScreen<WinItem>(R.layout.activity_win_history, "history_win", screenId, "win_data") {
    companion object {
        const val screenId = 1
    }

    override fun makeAdapter(home: Boolean): RecyclerView.Adapter<*> = WinHistoryAdapter(items, home)

    override fun call(service: ApiService, request: JsonObject): Call<JsonObject> = service.winHistory(request)

    override fun row(text: (String) -> String): WinItem = WinItem(
        text("game_name"), text("game_type"), text("win_points"), text("bid_id"),
        text("win_date"), text("session")
    )
}
