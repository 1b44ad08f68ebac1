package com.belsavel.RajlaxmiMatka.realGame

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R

/**
 * The game types of one market (opened with game_id and game_name), shared by StarlineGameList
 * (Gali Desawar) and RealStarlineGameList (Starline). Each type card opens [bidScreen] for that
 * type; the single pana card comes through ClickHandler code [singlePanaCode], the other cards
 * through the concrete screen's listClickListener / digitClickListener.
 */
abstract class StarlineListScreen(
    private val bidScreen: Class<out StarlineBidScreen>,
    private val singlePanaCode: Int
) : AppCompatActivity() {

    lateinit var gameId: String
    lateinit var gameName: String

    // The click listeners of the concrete screen (they are typed to that screen).
    protected abstract fun listClickListener(id: Int): View.OnClickListener
    protected abstract fun digitClickListener(id: Int): View.OnClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_starline_game_list)
        gameId = intent.getStringExtra("game_id").toString()
        gameName = intent.getStringExtra("game_name").toString()
        findViewById<TextView>(R.id.starlinelist_title).text = gameName

        findViewById<View>(R.id.starlinelist_back).setOnClickListener(listClickListener(0))
        findViewById<View>(R.id.starlinelist_singledigit).setOnClickListener(digitClickListener(0))
        findViewById<View>(R.id.starlinelist_singlepana).setOnClickListener(ClickHandler(this, singlePanaCode))
        findViewById<View>(R.id.starlinelist_doublepana).setOnClickListener(listClickListener(1))
        findViewById<View>(R.id.starlinelist_triplepana).setOnClickListener(digitClickListener(1))
    }

    // The single pana card comes through ClickHandler code singlePanaCode.
    fun setPanaType(panaType: String) {
        placeBid(panaType)
    }

    // Opens the bid screen of this market for one game type ("single_digit", "single_pana", ...).
    fun placeBid(gameType: String) {
        val intent = Intent(this, bidScreen)
        intent.putExtra("game_id", gameId)
        intent.putExtra("game_name", gameName)
        intent.putExtra("game_type", gameType)
        startActivity(intent)
    }
}
