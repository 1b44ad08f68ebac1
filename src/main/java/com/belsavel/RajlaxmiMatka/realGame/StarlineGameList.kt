package com.belsavel.RajlaxmiMatka.realGame

import app.starline.listeners.StarlineGameListClickListener
import app.starline.listeners.StarlineGameListDigitClickListener

/**
 * The game types of one Gali Desawar market (opened from StarlineAdapter with game_id and
 * game_name). Each type card opens StarlineGameBid for that type; single pana comes through
 * ClickHandler code 15. All behaviour is in StarlineListScreen.
 */
class StarlineGameList : StarlineListScreen(StarlineGameBid::class.java, singlePanaCode = 15) {

    override fun listClickListener(id: Int) = StarlineGameListClickListener(this, id)

    override fun digitClickListener(id: Int) = StarlineGameListDigitClickListener(this, id)
}
