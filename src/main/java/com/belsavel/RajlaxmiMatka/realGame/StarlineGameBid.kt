package com.belsavel.RajlaxmiMatka.realGame

import app.starline.listeners.StarlineGameBidCallback

/**
 * Bid screen of one Gali Desawar market and game type (all behaviour in StarlineBidScreen): the
 * wallet comes through StarlineGameBidCallback, the confirmed submission is of family "starline"
 * (ConfirmDialogClickListener kind 2, DialogDismissListener kind 3, back ClickHandler 14).
 */
class StarlineGameBid : StarlineBidScreen(family = "starline", backCode = 14, dismissKind = 3, confirmKind = 2) {

    override fun walletCallback() = StarlineGameBidCallback(this)
}
