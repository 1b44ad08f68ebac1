package app.home.listeners

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.auth.handlers.WhatsAppClickListener
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw
import com.belsavel.RajlaxmiMatka.profile.ChangePuranaPassword

/**
 * Clicks of the PIN, withdraw and change-password screens, told apart by code; each branch casts
 * target to its screen.
 */
class ClickHandler(
    val code: Int,
    val target: AppCompatActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (code) {
            0 -> {
                // code 0: SecurityPinWaliScreen's forgot PIN
                // Forgot PIN: a WhatsApp chat with the number the contact details gave the screen.
                val pinScreen = target as SecurityPinWaliScreen
                WhatsAppClickListener.openWhatsApp(pinScreen, pinScreen.whatsappMobileNumber)
            }
            3 -> {
                // code 3: FundWithdraw's back
                (target as FundWithdraw).onBackPressedDispatcher.onBackPressed()
            }
            13 -> {
                // code 13: ChangePuranaPassword's back
                (target as ChangePuranaPassword).onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
