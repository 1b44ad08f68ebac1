package com.belsavel.RajlaxmiMatka.realGame

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.starline.listeners.RealStarlineGameListClickListener
import app.starline.listeners.RealStarlineGameListDigitClickListener
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R

/**
 * The game types of one Starline market (opened from RealStarlineAdapter with game_id and
 * game_name). Each type card opens RealStarlineGameBid for that type.
 */
class RealStarlineGameList : AppCompatActivity() {

    lateinit var gameId: String
    lateinit var gameName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game_list)
        gameId = intent.getStringExtra("game_id").toString()
        gameName = intent.getStringExtra("game_name").toString()
        findViewById<TextView>(R.id.starlinelist_title).text = gameName

        findViewById<View>(R.id.starlinelist_back).setOnClickListener(RealStarlineGameListClickListener(this, 0))
        findViewById<View>(R.id.starlinelist_singledigit).setOnClickListener(RealStarlineGameListDigitClickListener(this, 0))
        findViewById<View>(R.id.starlinelist_singlepana).setOnClickListener(ClickHandler(this, 12))
        findViewById<View>(R.id.starlinelist_doublepana).setOnClickListener(RealStarlineGameListClickListener(this, 1))
        findViewById<View>(R.id.starlinelist_triplepana).setOnClickListener(RealStarlineGameListDigitClickListener(this, 1))
    }

    // The single pana card comes through ClickHandler code 12.
    fun setPanaType(panaType: String) {
        placeBid(panaType)
    }

    // Opens the bid screen of this market for one game type ("single_digit", "single_pana", ...).
    fun placeBid(gameType: String) {
        val intent = Intent(this, RealStarlineGameBid::class.java)
        intent.putExtra("game_id", gameId)
        intent.putExtra("game_name", gameName)
        intent.putExtra("game_type", gameType)
        startActivity(intent)
    }
}
