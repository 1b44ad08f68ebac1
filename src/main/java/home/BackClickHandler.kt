package home

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * The back arrow of the wallet screens (kind 1 FundAdd, 2 ManualDeposit): goes back as the
 * system back key does.
 */
class BackClickHandler(val kind: Int, val activity: AppCompatActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
