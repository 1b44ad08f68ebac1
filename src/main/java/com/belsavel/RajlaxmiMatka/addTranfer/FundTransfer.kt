/*
 * Sends points from the signed-in user to another mobile number. onCreate reads the limits from
 * the intent, wires the form and shows the balance through loadBalance. Typing the tenth digit
 * calls checkRecipient, and its reply goes to FundTransferStatusCallback. submitTransfer runs its
 * checks in a fixed order and shows the confirm dialog only when all of them pass. The OK button
 * of that dialog then hands the phone, the points and the dialog itself to
 * FundTransferClickListener.
 */
package com.belsavel.RajlaxmiMatka.addTranfer

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.home.listeners.DialogDismissListener
import app.network.ApiClient
import app.session.Session
import app.ui.click.ClickHandler
import app.ui.click.FundTransferClickListener
import app.ui.click.FundTransferStatusCallback
import com.belsavel.RajlaxmiMatka.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Points transfer to another user. The recipient's mobile is checked on the server as soon as ten
 * digits are typed (tick or cross, FundTransferStatusCallback); the amount must lie within the
 * limits the starter passes (min_transfer / max_transfer); a confirm dialog sends the transfer
 * (FundTransferClickListener → FundTransferCallback).
 */
class FundTransfer : AppCompatActivity() {
    /**
     * Built with code 6, as in ManualDeposit and UserWallet; its unique token goes into each
     * request body.
     */
    lateinit var session: Session
    lateinit var userBackButton: ImageView
    lateinit var progressBar: RelativeLayout
    lateinit var balanceView: TextView
    lateinit var mobileNumberView: EditText
    lateinit var pointsView: EditText
    lateinit var submitButton: Button
    /**
     * The limits stay strings from the intent and are turned into Long only when the form is
     * submitted.
     */
    var minTransfer = ""
    var maxTransfer = ""
    var transferStatus = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature has to be called before setContentView; here it also comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)

        minTransfer = intent.getStringExtra("min_transfer").toString()
        maxTransfer = intent.getStringExtra("max_transfer").toString()
        transferStatus = intent.getStringExtra("transfer_status").toString()

        session = Session(applicationContext, 6)
        userBackButton = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        balanceView = findViewById(R.id.transfer_balance)
        mobileNumberView = findViewById(R.id.transfer_mobile)
        pointsView = findViewById(R.id.transfer_points)
        submitButton = findViewById(R.id.transfer_submit)

        // Back uses ClickHandler with code 1; ManualDeposit gives the same handler code 2 for its
        // submit button.
        userBackButton.setOnClickListener(ClickHandler(this, 1))
        // Each edit runs afterTextChanged once. For example, typing an eleventh digit clears the
        // icon, and deleting it again brings the length back to ten, so the same number is looked
        // up a second time.
        mobileNumberView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A full number is looked up; anything shorter clears the tick or cross.
                if (s.toString().length == 10) checkRecipient(s.toString())
                else mobileNumberView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        })
        submitButton.setOnClickListener { submitTransfer() }

        // In this class the balance is loaded only here, once, when the screen is created.
        loadBalance()
    }

    /** Asks the server whether a user has this mobile; the reply sets the tick or the cross. */
    fun checkRecipient(mobile: String) {
        // No overlay is raised here, so the form stays usable while the lookup is out, and each
        // return to ten digits sends its own request.
        val body = JsonObject()
        body.addProperty("app_key", "YOUR_APP_KEY")
        body.addProperty("env_type", "Prod")
        body.addProperty("unique_token", session.getUniqueToken())
        body.addProperty("mobile", mobile)
        ApiClient.service.checkTransferUser(body).enqueue(FundTransferStatusCallback(this))
    }

    /** The sender's balance, shown as "₹ n". */
    fun loadBalance() {
        // Touches stay blocked until one of the two callbacks below runs setLoading(false).
        setLoading(true)
        val body = JsonObject()
        body.addProperty("app_key", "YOUR_APP_KEY")
        body.addProperty("env_type", "Prod")
        body.addProperty("unique_token", session.getUniqueToken())
        ApiClient.service.fetchProfile(body).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    // A missing body or key turns into the text null here. A JSON string keeps its
                    // quotes in toString, so they are stripped, and status matches "true" whether
                    // the server sends it as a string or as a boolean.
                    val status = response.body()?.get("status").toString().replace("\"", "")
                    if (status == "true") {
                        // Example: a wallet_amt of 250 is shown as ₹ 250.
                        balanceView.text = "₹ " + response.body()?.get("wallet_amt").toString().replace("\"", "")
                    }
                }
                // This runs for any HTTP reply, so an error reply leaves the old balance text in
                // place but still unblocks the window.
                setLoading(false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setLoading(false)
            }
        })
    }

    /** Checks the form against the limits, then asks for confirmation. */
    fun submitTransfer() {
        // The checks stop at the first one that fails. A 9-digit number gets only the field error,
        // even when the points field is empty as well.
        val phone = mobileNumberView.text.toString()
        val points = pointsView.text.toString()
        if (phone.length != 10) {
            mobileNumberView.error = "Invalid Number"
        } else if (points.isEmpty()) {
            pointsView.error = "Enter Points"
        } else if (points.toLong() < minTransfer.toLong()) {
            showSnackbar(Color.RED, "Should be greater than minimum amount $minTransfer")
        } else if (points.toLong() > maxTransfer.toLong()) {
            showSnackbar(Color.RED, "Should be less than maximum amount $maxTransfer")
        } else {
            buildConfirmDialog(phone, points).show()
        }
    }

    /**
     * The view is inflated with a null parent, and the dialog is returned without being shown. OK
     * gets FundTransferClickListener with the dialog so that it can close it, and cancel gets
     * DialogDismissListener with code 1.
     */
    fun buildConfirmDialog(phone: String, points: String): AlertDialog {
        val view = layoutInflater.inflate(R.layout.dialog_fund_transfer, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<TextView>(R.id.transfer_confirm_text).text = "Transfer $points points to $phone?"
        view.findViewById<Button>(R.id.transfer_confirm_ok).setOnClickListener(FundTransferClickListener(this, phone, points, dialog))
        view.findViewById<Button>(R.id.transfer_confirm_cancel).setOnClickListener(DialogDismissListener(dialog, 1))
        return dialog
    }

    /** Empties the form after a transfer went through. */
    fun clearForm() {
        // Clearing the mobile field fires the watcher, which removes the tick or cross because the
        // length drops below ten.
        mobileNumberView.text.clear()
        pointsView.text.clear()
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so each call with true must be
     * matched by a later call with false, or the screen stays frozen.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /** A coloured message at the top of the screen. */
    fun showSnackbar(color: Int, message: String) {
        // The cast to FrameLayout.LayoutParams is what lets the gravity move the bar from the
        // bottom to the top centre.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        snackbar.view.layoutParams = params
        snackbar.setBackgroundTint(color)
        snackbar.show()
    }
}
