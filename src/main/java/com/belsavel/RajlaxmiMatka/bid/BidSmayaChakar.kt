package com.belsavel.RajlaxmiMatka.bid

import androidx.recyclerview.widget.RecyclerView
import app.adapter.BidHistoryAdapter
import app.network.ApiService
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import model.BidHistoryItem
import retrofit2.Call

/**
 * Bid history for a date range: the bids of the main markets ("history_bid" = "home") or of the
 * Gali Desawar ("starline") / Starline ("realstarline") markets.
 */
class BidSmayaChakar : HistoryScreen<BidHistoryItem>(R.layout.activity_bid_smaya_chakar, "history_bid", screenId, "bid_data") {
    companion object {
        const val screenId = 0
    }

    override fun makeAdapter(home: Boolean): RecyclerView.Adapter<*> = BidHistoryAdapter(items, home)

    override fun call(service: ApiService, request: JsonObject): Call<JsonObject> = service.bidHistory(request)

    override fun row(text: (String) -> String): BidHistoryItem {
        val sessionLabel = if (session.getLanguage() == "hi") getString(R.string.session) else "Session"
        return BidHistoryItem(
            text("game_name"), text("game_type"), text("bid_date"), text("session"),
            text("digits"), text("closedigits"), text("game_type"), text("points"), sessionLabel
        )
    }
}
