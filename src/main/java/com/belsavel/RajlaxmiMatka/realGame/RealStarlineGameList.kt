package com.belsavel.RajlaxmiMatka.realGame

import app.starline.listeners.RealStarlineGameListClickListener
import app.starline.listeners.RealStarlineGameListDigitClickListener

/**
 * The game types of one Starline market (opened from RealStarlineAdapter with game_id and
 * game_name). Each type card opens RealStarlineGameBid for that type; single pana comes through
 * ClickHandler code 12. All behaviour is in StarlineListScreen.
 */
class RealStarlineGameList : StarlineListScreen(RealStarlineGameBid::class.java, singlePanaCode = 12) {

    override fun listClickListener(id: Int) = RealStarlineGameListClickListener(this, id)

    override fun digitClickListener(id: Int) = RealStarlineGameListDigitClickListener(this, id)
}
