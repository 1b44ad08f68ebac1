package com.belsavel.RajlaxmiMatka.realGame

import app.starline.listeners.RealStarlineGameBidCallback

/**
 * Bid screen of one Starline market and game type (all behaviour in StarlineBidScreen): the
 * wallet comes through RealStarlineGameBidCallback, the confirmed submission is of family
 * "realstarline" (ConfirmDialogClickListener kind 1, DialogDismissListener kind 2, back
 * ClickHandler 11).
 */
class RealStarlineGameBid : StarlineBidScreen(family = "realstarline", backCode = 11, dismissKind = 2, confirmKind = 1) {

    override fun walletCallback() = RealStarlineGameBidCallback(this)
}
