/*
 * Sends a row or button click to one of five actions, chosen by kind, and casts owner and payload
 * to the types that action needs. Kind 0 opens a web screen, kinds 1 and 2 hand off to an
 * adapter's companion handler, and 3 checks an entered OTP against the one sent. Any other kind
 * confirms a bid and closes its dialog.
 */
package app.adapter

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.model.HomeGameItem
import app.model.RealStarlineItem
import app.model.StarlineItem
import com.goodiebag.pinview.Pinview
import com.google.android.material.snackbar.Snackbar
import com.belsavel.RajlaxmiMatka.auth.SignUp
import com.belsavel.RajlaxmiMatka.bid.BidScreen
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView

// kind selects which click action runs; owner and payload carry that action's objects
class ActionClickListener(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // For kind 0 owner is the adapter and payload the item; kinds 1 and 2 take them
                // the other way round, item first.
                val adapter = owner as HomeGameAdapter
                val item = payload as HomeGameItem
                val intent = Intent(adapter.context, MeraGameDikhaWebView::class.java)
                intent.putExtra("web_url", item.url)
                intent.putExtra("status", true)
                // The adapter's context need not be an Activity, so the new-task flag lets
                // startActivity run from it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                adapter.context.startActivity(intent)
            }
            1 -> RealStarlineAdapter.onItemClicked(owner as RealStarlineItem, payload as RealStarlineAdapter)
            2 -> StarlineAdapter.onItemClicked(owner as StarlineItem, payload as StarlineAdapter)
            3 -> {
                val pin = owner as Pinview?
                val signUpActivity = payload as SignUp
                // The match is case-sensitive; a null Pinview gives a null value, which matches
                // only a null sentOtp.
                if (pin?.value.equals(signUpActivity.sentOtp, false)) {
                    signUpActivity.submitSignUp()
                } else {
                    val snackbar = Snackbar.make(
                        signUpActivity.findViewById(android.R.id.content),
                        "Invalid OTP!",
                        Snackbar.LENGTH_LONG
                    )
                    val snackbarView: View = snackbar.view
                    val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                    // Centre gravity puts the error snackbar in the middle of the screen instead
                    // of at the bottom.
                    params.gravity = Gravity.CENTER
                    snackbarView.layoutParams = params
                    snackbar.setTextColor(Color.RED)
                    snackbar.show()
                }
            }
            else -> {
                (owner as BidScreen).confirmBid()
                (payload as AlertDialog).dismiss()
            }
        }
    }
}
