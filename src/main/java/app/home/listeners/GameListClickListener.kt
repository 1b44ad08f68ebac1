/*
 * Routes a tap by the mode fixed at construction: modes 0 and 1 open their game at once, while any
 * other mode opens the third game only when the window's game status is not "2", and otherwise
 * shows a notice.
 */
package app.home.listeners

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import com.belsavel.RajlaxmiMatka.GameListWindow

class GameListClickListener(val window: GameListWindow, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                window.openGame("single_digit")
            }
            1 -> {
                window.openGame("double_pana")
            }
            else -> {
                // A status of "2" means the session is closed
                if (window.gameStatus == "2") {
                    val snackbar = Snackbar.make(window.findViewById(android.R.id.content), "Sorry session close for now", Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view
                    // Gravity is set on the view's layout params and assigned back so the notice
                    // shows at the top centre.
                    val param = snackbarView.layoutParams as FrameLayout.LayoutParams
                    param.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                    snackbarView.layoutParams = param
                    snackbar.show()
                } else {
                    window.openGame("full_sangam")
                }
            }
        }
    }
}
