package com.belsavel.RajlaxmiMatka.realGame

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.starline.listeners.StarlineGameListClickListener
import app.starline.listeners.StarlineGameListDigitClickListener
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R

/**
 * The game types of one Gali Desawar market (opened from StarlineAdapter with game_id and
 * game_name). Each type card opens StarlineGameBid for that type.
 */
class StarlineGameList : AppCompatActivity() {

    lateinit var gameId: String
    lateinit var gameName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game_list)
        gameId = intent.getStringExtra("game_id").toString()
        gameName = intent.getStringExtra("game_name").toString()
        findViewById<TextView>(R.id.starlinelist_title).text = gameName

        findViewById<View>(R.id.starlinelist_back).setOnClickListener(StarlineGameListClickListener(this, 0))
        findViewById<View>(R.id.starlinelist_singledigit).setOnClickListener(StarlineGameListDigitClickListener(this, 0))
        findViewById<View>(R.id.starlinelist_singlepana).setOnClickListener(ClickHandler(this, 15))
        findViewById<View>(R.id.starlinelist_doublepana).setOnClickListener(StarlineGameListClickListener(this, 1))
        findViewById<View>(R.id.starlinelist_triplepana).setOnClickListener(StarlineGameListDigitClickListener(this, 1))
    }

    // The single pana card comes through ClickHandler code 15.
    fun setPanaType(panaType: String) {
        placeBid(panaType)
    }

    // Opens the bid screen of this market for one game type ("single_digit", "single_pana", ...).
    fun placeBid(gameType: String) {
        val intent = Intent(this, StarlineGameBid::class.java)
        intent.putExtra("game_id", gameId)
        intent.putExtra("game_name", gameName)
        intent.putExtra("game_type", gameType)
        startActivity(intent)
    }
}
