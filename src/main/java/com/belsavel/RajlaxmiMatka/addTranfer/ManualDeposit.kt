/*
 * Lets the user pay outside the app and then report that payment. onCreate wires the back and
 * submit buttons, blocks the screen and asks manualDepositInfo for the payment details, with
 * ManualDepositCallback as the receiver. The submit tap goes to ClickHandler with code 2. The
 * fields are public lateinit views, and the handler and the callback both get this activity.
 */
package com.belsavel.RajlaxmiMatka.addTranfer

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import app.session.Session
import app.ui.click.ClickHandler
import app.ui.click.ManualDepositCallback
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import home.BackClickHandler

/**
 * Manual deposit: shows the QR code and UPI id to pay to (manualDepositInfo), then records the
 * amount paid and its UTR as a deposit request (ClickHandler code 2 → fundAdd). Both replies go to
 * ManualDepositCallback.
 */
class ManualDeposit : AppCompatActivity() {
    /**
     * Each lateinit field is set in onCreate before any listener or callback can run; reading one
     * earlier throws.
     */
    lateinit var session: Session
    lateinit var userBackButton: ImageView
    lateinit var progressBar: RelativeLayout
    lateinit var qrcode: ImageView
    lateinit var upiTextView: TextView
    lateinit var addAmount: EditText
    lateinit var enterutr: EditText
    lateinit var submitButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_deposit)

        session = Session(applicationContext, 6)
        userBackButton = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        qrcode = findViewById(R.id.manual_qrcode)
        upiTextView = findViewById(R.id.manual_upi_id)
        addAmount = findViewById(R.id.manual_amount)
        enterutr = findViewById(R.id.manual_utr)
        submitButton = findViewById(R.id.manual_submit)

        // Back goes through BackClickHandler with code 2, not through ClickHandler as it does in
        // FundTransfer.
        userBackButton.setOnClickListener(BackClickHandler(2, this))
        submitButton.setOnClickListener(ClickHandler(this, 2))

        // Nothing in this class calls setLoading(false), so the window stays untouchable until
        // other code does.
        setLoading(true)
        val body = JsonObject()
        body.addProperty("app_key", "YOUR_APP_KEY")
        body.addProperty("env_type", "Prod")
        body.addProperty("unique_token", session.getUniqueToken())
        ApiClient.service.manualDepositInfo(body).enqueue(ManualDepositCallback(this))
    }

    /** Shows the progress overlay and blocks touches while a request is out. */
    fun setLoading(loading: Boolean) {
        if (loading) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
