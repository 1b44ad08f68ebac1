/*
 * Handles a bid-screen button. One kind only navigates back. The other totals the entered points,
 * turns each digit and its points into a JSON entry, and wraps these with the user token, game and
 * date into a bid request. It first enqueues a game status check whose reply goes to
 * GameStatusCallback with the same screen. Jodi and sangam games get a closed-session notice when
 * CheckMyGameStatus is not "1". Otherwise the request is shown for confirmation, and the OK button
 * hands it to ConfirmBidListener.
 */
package app.bid.click

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.R
import com.belsavel.RajlaxmiMatka.bid.BidScreen
import app.home.listeners.DialogDismissListener
import app.auth.handlers.ConfirmBidListener
import app.network.ApiClient

/**
 * kind 0 makes the click act as back navigation, and any other value builds a bid. All state is
 * read from and written to screen.
 */
class BidActionListener(val screen: BidScreen, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind != 0) {
            // Reset so that each click sums from zero instead of adding to the previous click's
            // total.
            screen.totalPoints = 0

            // Refresh the game status; the reply is handled asynchronously
            val statusRequest = JsonObject()
            statusRequest.addProperty("app_key", "YOUR_APP_KEY")
            statusRequest.addProperty("env_type", "Prod")
            statusRequest.addProperty("game_id", screen.gameId)
            ApiClient.service.checkGameStatus(statusRequest).enqueue(GameStatusCallback(screen))

            var index = 0
            while (index < screen.bidDigits.size) {
                // Every points entry must parse as an integer, or NumberFormatException ends the
                // click. bidPoints must be at least as long as bidDigits. For example, "10" and
                // "25" give totalbit "35".
                screen.totalPoints += Integer.parseInt(screen.bidPoints[index])
                index++
            }

            val bidArray = JsonArray()
            index = 0
            while (index < screen.bidDigits.size) {
                // For half sangam the two digit lists swap roles when the close session is chosen
                val closeDigit = if (screen.gameType == "half_sangam") {
                    if (screen.sessionButton.text == "Close") {
                        screen.bidDigits[index]
                    } else {
                        screen.sangamPanas[index]
                    }
                } else if (screen.gameType == "full_sangam") {
                    screen.sangamPanas[index]
                } else ""

                val openDigit = if (screen.gameType == "half_sangam") {
                    if (screen.sessionButton.text == "Close") {
                        screen.sangamPanas[index]
                    } else {
                        screen.bidDigits[index]
                    }
                } else {
                    screen.bidDigits[index]
                }

                val points = screen.bidPoints[index]
                // Entries for full_sangam and jodi_digit carry an empty session, matching the
                // top-level session set below.
                val session = if (screen.gameType == "full_sangam" || screen.gameType == "jodi_digit") "" else screen.sessionButton.text.toString()

                val digitEntry = JsonObject()
                digitEntry.addProperty("digits", openDigit)
                digitEntry.addProperty("closedigits", closeDigit)
                digitEntry.addProperty("points", points)
                digitEntry.addProperty("session", session)
                bidArray.add(digitEntry)
                index++
            }

            val request = JsonObject()
            val details = JsonObject()
            val token = screen.sessionManager.getUniqueToken()
            val gameName = screen.gameName
            val totalBid = screen.totalPoints.toString()
            val bidDate = screen.currentdateTextView.text.toString()

            details.addProperty("unique_token", token)
            details.addProperty("Gamename", gameName)
            details.addProperty("totalbit", totalBid)
            details.addProperty("gameid", screen.gameId)
            details.addProperty("pana", screen.pana)
            details.addProperty("bid_date", bidDate)

            // Only the Hindi setting uses the string resource, and every other language gets the
            // literal "Session".
            val sessionTitle = if (screen.sessionManager.getLanguage() == "hi") {
                screen.getString(R.string.session)
            } else "Session"

            details.addProperty("digit_text", screen.pana)
            details.addProperty("session_text", sessionTitle)

            if (screen.gameType == "full_sangam" || screen.gameType == "jodi_digit") {
                details.addProperty("session", "")
            } else {
                details.addProperty("session", screen.sessionButton.text.toString())
            }

            details.addProperty("bid_date", bidDate)
            details.add("result", bidArray)

            request.addProperty("app_key", "YOUR_APP_KEY")
            request.addProperty("env_type", "Prod")
            request.add("new_result", details)
            // Any language setting other than "hi" is reported as "en".
            request.addProperty("language", if (screen.sessionManager.getLanguage() == "hi") "hi" else "en")

            // Games spanning both sessions can only be played while the game is still open
            if (
                screen.CheckMyGameStatus != "1" &&
                (screen.gameType == "jodi_digit" || screen.gameType == "half_sangam" || screen.gameType == "full_sangam")
            ) {
                val snackbar = Snackbar.make(screen.findViewById(android.R.id.content), "Sorry Betting Session Is Closed", Snackbar.LENGTH_LONG)
                // The cast requires the snackbar's view to sit in a FrameLayout. Its gravity is
                // changed so the notice appears at the top centre rather than the bottom.
                val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbar.view.layoutParams = params
                snackbar.show()
            } else {
                val builder = AlertDialog.Builder(screen)
                val dialogView = screen.layoutInflater.inflate(R.layout.custom_dialog_message_bid_window, null)
                builder.setView(dialogView)

                val cancelBtn = dialogView.findViewById<Button>(R.id.btn_cancel)
                val okayBtn = dialogView.findViewById<Button>(R.id.btn_okay)
                val dialog = builder.create()
                // Because outside touches are ignored, the dialog closes only through its two
                // buttons.
                dialog.setCanceledOnTouchOutside(false)

                cancelBtn.setOnClickListener(DialogDismissListener(dialog, 2))
                // The values were already copied into the JSON at click time, so OK submits what
                // was entered when the dialog opened.
                okayBtn.setOnClickListener(ConfirmBidListener(screen, request, dialog))

                dialog.show()
            }
        } else {
            // kind 0 skips all bid work and runs the same handling as the system back button.
            screen.onBackPressedDispatcher.onBackPressed()
        }
    }
}
