/*
 * Asks the user for a security PIN on a passcode keypad and loads contact details for the screen.
 * onCreate fills uniqueToken, and in some cases userName, mobile and the shown WhatsApp number,
 * from either the session or intent extras, depending on the "calling_activity" extra. It then
 * shows a touch-blocking progress overlay and queues the contact request, and the overlay stays
 * until showProgress(false) is called. Keypad changes, the forgot-PIN click and the contact
 * response go to listener objects that are each given this activity.
 */
package com.belsavel.RajlaxmiMatka

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.network.ApiClient
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import handlers.SecurityPinEntryListener
import `in`.arjsna.passcodeview.PassCodeView
import app.home.listeners.ClickHandler
import app.home.listeners.ContactUsCallback
import pl.droidsonroids.gif.GifImageView
import app.session.Session
import com.google.gson.JsonObject

class SecurityPinWaliScreen : AppCompatActivity() {
    var isActive = true

    lateinit var passCodeView: PassCodeView
    lateinit var userName: String
    lateinit var session: Session
    lateinit var uniqueToken: String
    lateinit var mobile: String
    lateinit var enterPinText: TextView
    lateinit var wanumberTV: TextView
    lateinit var forgotpinlayout: LinearLayout
    lateinit var callingActivityName: String
    lateinit var whatsappMobileNumber: String
    var maxAttempts = 5
    lateinit var progressBar: RelativeLayout


    companion object {

        const val DEFAULT_STATE: Int = 0

        /**
         * Vibrates once for 200 ms, and the app needs the VIBRATE permission or the call throws a
         * SecurityException.
         */
        fun vibrateDevice(context: SecurityPinWaliScreen) {
            val vibrator = context.getSystemService(VIBRATOR_SERVICE) as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // One-shot effects exist only from API 26, so older devices take the deprecated
                // 200 ms call.
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        200,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }

        }


    }


    override fun onCreate(inState: Bundle?) {
        // Must run before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(inState)
        setContentView(R.layout.activity_security_pin)

        // Set before the branches so the else branch, which never reads the session, shows an
        // empty number instead of failing on an unset lateinit field.
        whatsappMobileNumber = ""

        val loadingImageView = findViewById<GifImageView>(R.id.gifImag)
        progressBar = findViewById(R.id.progressbar2)

        //finally change the color
        passCodeView = findViewById(R.id.pass_code_view)
        passCodeView.setKeyTextColor(resources.getColor(R.color.black))

        session = Session(this,6)

        passCodeView = findViewById(R.id.pass_code_view)
        enterPinText = findViewById(R.id.security_enterpintext)
        forgotpinlayout = findViewById(R.id.Security_forgetpin)
        wanumberTV = findViewById(R.id.security_WAnumber)


        // A missing extra becomes the string "null" through toString, so it matches no named case
        // and falls to the else branch.
        callingActivityName = (intent.getStringExtra("calling_activity") as String?).toString()
        // The first two cases fill only uniqueToken, so userName and mobile stay unset and reading
        // them later throws UninitializedPropertyAccessException.
        when (callingActivityName) {
            "FundWithdrawMoney" -> {
                uniqueToken = session.getUniqueToken()
            }

            "UserWalletPaisa" -> {
                uniqueToken = session.getUniqueToken()
            }

            "Direct" -> {
                whatsappMobileNumber = session.getWhatsappNumber()
                wanumberTV.text = whatsappMobileNumber
                userName = intent.getStringExtra("user_name").toString()
                uniqueToken = intent.getStringExtra("unique_token").toString()
                mobile = intent.getStringExtra("mobile").toString()
            }

            else -> {
                userName = intent.getStringExtra("user_name").toString()
                uniqueToken = intent.getStringExtra("unique_token").toString()
                mobile = intent.getStringExtra("mobile").toString()
                intent.getStringExtra("msg")
                wanumberTV.text = whatsappMobileNumber
            }
        }

        // The overlay goes up before the asynchronous request, so the keypad cannot be used until
        // the overlay is hidden again.
        showProgress(true)

        val contactBody = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
        }
        println("Contact Us https://app.example/ Json: $contactBody")
        // enqueue returns at once, and the response or failure is handed to ContactUsCallback,
        // which holds this activity.
        ApiClient.service.getContactDetails(contactBody).enqueue(ContactUsCallback(this@SecurityPinWaliScreen))


        passCodeView.setOnTextChangeListener(SecurityPinEntryListener(10, this))

        passCodeView.setKeyTextColor(ContextCompat.getColor(this, R.color.white))

        forgotpinlayout.setOnClickListener(ClickHandler(0, this))



    }


    /**
     * Shows or hides the overlay and sets or clears FLAG_NOT_TOUCHABLE on the window, so the whole
     * activity ignores touches while the overlay is shown. It changes views, so call it on the
     * main thread.
     */
    public fun showProgress(show: Boolean) {
        if (show) progressBar.setVisibility(View.VISIBLE) else progressBar.setVisibility(View.GONE)
        if (show) window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        ) else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

}
