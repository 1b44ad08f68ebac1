/*
 * Shows the bid types of one market, named by the game_id and game_name extras of the starting
 * intent, and sends each pick to BidScreen. onCreate first wires every tile, then shows the
 * progress view and sends checkGameStatus for the market; GameListCallback receives the reply.
 * gameStatus starts empty, and openGame copies whatever it holds at the moment of the tap into the
 * BidScreen intent. Three tiles go through GameListClickListener with codes 0 to 2, and the other
 * six call openGame directly.
 */
package com.belsavel.RajlaxmiMatka

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.home.listeners.GameListCallback
import app.home.listeners.GameListClickListener
import app.network.ApiClient
import com.belsavel.RajlaxmiMatka.bid.BidScreen
import com.google.gson.JsonObject

/**
 * The game types of one market (extras game_id, game_name). Asks the server whether the market's
 * open session still runs (game_status "1", "2" = only the close session) and opens BidScreen for
 * the type picked.
 */
class GameListWindow : AppCompatActivity() {
    @JvmField var gameStatus: String = ""
    private lateinit var gameId: String
    private lateinit var gameName: String
    private lateinit var progressView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_list_window)
        // A missing extra becomes the empty string, so the title is blank and the status request
        // still goes out with an empty game_id.
        gameId = intent.getStringExtra("game_id") ?: ""
        gameName = intent.getStringExtra("game_name") ?: ""
        progressView = findViewById(R.id.game_list_progress)
        findViewById<TextView>(R.id.game_list_title).text = gameName
        findViewById<View>(R.id.game_list_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // These three tiles get GameListClickListener with this window and a code from 0 to 2, not
        // an openGame call here.
        findViewById<View>(R.id.game_single_digit).setOnClickListener(GameListClickListener(this, 0))
        findViewById<View>(R.id.game_double_pana).setOnClickListener(GameListClickListener(this, 1))
        findViewById<View>(R.id.game_full_sangam).setOnClickListener(GameListClickListener(this, 2))
        findViewById<View>(R.id.game_jodi_digit).setOnClickListener { openGame("jodi_digit") }
        findViewById<View>(R.id.game_single_pana).setOnClickListener { openGame("single_pana") }
        findViewById<View>(R.id.game_triple_pana).setOnClickListener { openGame("triple_pana") }
        findViewById<View>(R.id.game_half_sangam).setOnClickListener { openGame("half_sangam") }
        // The motor tiles reuse the pana game types and add a code: SP goes with single_pana and
        // DP with double_pana.
        findViewById<View>(R.id.game_sp_motor).setOnClickListener { openGame("single_pana", "SP") }
        findViewById<View>(R.id.game_dp_motor).setOnClickListener { openGame("double_pana", "DP") }

        // Nothing in this class calls showProgress(false), so the view stays up until other code
        // does.
        showProgress(true)
        val request = JsonObject()
        request.addProperty("app_key", "YOUR_APP_KEY")
        request.addProperty("env_type", "Prod")
        request.addProperty("game_id", gameId)
        // enqueue sends the request asynchronously, and GameListCallback is given this window.
        ApiClient.service.checkGameStatus(request).enqueue(GameListCallback(this))
    }

    fun showProgress(show: Boolean) {
        progressView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Opens the bid screen for a game type; code "SP"/"DP" makes it the motor game of that pana type. */
    fun openGame(type: String, code: String = "") {
        val intent = Intent(this, BidScreen::class.java)
        intent.putExtra("game_id", gameId)
        intent.putExtra("game_name", gameName)
        intent.putExtra("game_type", type)
        intent.putExtra("game_code", code)
        // This is read when the tile is tapped, so a tap made before anything assigns gameStatus
        // sends an empty status.
        intent.putExtra("game_status", gameStatus)
        startActivity(intent)
    }
}
