/*
 * The wallet screen. onCreate reads the two status extras, decides which buttons are shown and
 * wires every tap. onResume then fetches the balance and limits, the saved payout numbers and the
 * transaction history each time the screen comes to the front. The payout numbers live in three
 * string fields, which showNumbers copies into the labels. Changing one goes through
 * buildNumberDialog and UserWalletSubmitListener. submitNumber parks the number in phoneNumber and
 * starts OtpWindow, and onActivityResult calls saveNumber only after a Success result.
 */
package com.belsavel.RajlaxmiMatka.addTranfer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PaymentAdapter
import app.network.ApiClient
import app.session.Session
import app.ui.click.UserWalletClickListener
import app.ui.click.UserWalletSubmitListener
import com.belsavel.RajlaxmiMatka.R
import com.belsavel.RajlaxmiMatka.auth.OtpWindow
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref
import model.PaymentItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The wallet: balance, the wallet's transactions (PaymentAdapter), the payout numbers (Paytm "1",
 * Google Pay "2", PhonePe "3"), and links to add funds, withdraw and transfer; the
 * `withdraw_status` / `transfer_status` extras ("0" = off) decide whether the last two are offered.
 * A new payout number is saved only after OtpWindow confirms it ("UserWalletPaisa").
 */
class UserWallet : AppCompatActivity() {
    lateinit var session: Session
    /**
     * Set only by submitNumber and read by onActivityResult when it saves a confirmed number.
     */
    lateinit var phoneNumber: String
    lateinit var userBackButton: ImageView
    lateinit var progressBar: RelativeLayout
    lateinit var balanceView: TextView
    lateinit var addFundButton: Button
    lateinit var withdrawButton: Button
    lateinit var transferButton: Button
    lateinit var paytmView: TextView
    lateinit var googlePayView: TextView
    lateinit var phonePeView: TextView
    lateinit var recyclerView: RecyclerView
    /**
     * The same list is handed to each new PaymentAdapter and is refilled on every loadTransactions
     * reply.
     */
    val transactions = ArrayList<PaymentItem>()
    var transferStatus = ""
    var withdrawStatus = ""
    /**
     * These stay empty until loadWallet's reply arrives, and the withdraw and transfer buttons
     * pass on whatever they hold at tap time.
     */
    var minTransfer = ""
    var maxTransfer = ""
    /**
     * These stay empty until loadNumbers or saveNumber fills them.
     */
    var paytmNumber = ""
    var googlePayNumber = ""
    var phonePeNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_wallet)

        // Home forwards both with the quotes they may carry in its dashboard reply.
        transferStatus = intent.getStringExtra("transfer_status").toString().replace("\"", "")
        // withdrawStatus keeps any quotes here; they are stripped only for the visibility test, so
        // FundWithdraw receives the value as it was given.
        withdrawStatus = intent.getStringExtra("withdraw_status").toString()

        session = Session(applicationContext, 6)
        userBackButton = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        balanceView = findViewById(R.id.wallet_balance)
        addFundButton = findViewById(R.id.wallet_add_fund)
        withdrawButton = findViewById(R.id.wallet_withdraw)
        transferButton = findViewById(R.id.wallet_transfer)
        paytmView = findViewById(R.id.wallet_paytm)
        googlePayView = findViewById(R.id.wallet_gpay)
        phonePeView = findViewById(R.id.wallet_phonepe)
        recyclerView = findViewById(R.id.wallet_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The labels show empty numbers until loadNumbers answers.
        showNumbers()

        withdrawButton.visibility = if (withdrawStatus.replace("\"", "") == "0") View.GONE else View.VISIBLE
        // Only an exact 0 hides a button. A missing extra has become the text null, so the button
        // stays visible.
        transferButton.visibility = if (transferStatus == "0") View.GONE else View.VISIBLE

        userBackButton.setOnClickListener(UserWalletClickListener(this, 1))
        // PhonePe goes through UserWalletClickListener with code 0, while Paytm and Google Pay
        // open the number dialog directly; back uses code 1 of the same listener.
        phonePeView.setOnClickListener(UserWalletClickListener(this, 0))
        paytmView.setOnClickListener { buildNumberDialog("1").show() }
        googlePayView.setOnClickListener { buildNumberDialog("2").show() }
        addFundButton.setOnClickListener { startActivity(Intent(this, FundAdd::class.java)) }
        withdrawButton.setOnClickListener {
            val intent = Intent(this, FundWithdraw::class.java)
            // If loadWallet has not answered yet, max_transfer goes out as an empty string.
            intent.putExtra("max_transfer", maxTransfer)
            intent.putExtra("withdraw_status", withdrawStatus)
            startActivity(intent)
        }
        transferButton.setOnClickListener {
            val intent = Intent(this, FundTransfer::class.java)
            intent.putExtra("min_transfer", minTransfer)
            intent.putExtra("max_transfer", maxTransfer)
            intent.putExtra("transfer_status", transferStatus)
            startActivity(intent)
        }
    }

    /**
     * This runs after onCreate and again on every return, including the return from OtpWindow. The
     * three requests run side by side, and only loadTransactions raises the overlay.
     */
    override fun onResume() {
        super.onResume()
        loadWallet()
        loadNumbers()
        loadTransactions()
    }

    /**
     * A new object is built on each call, so the keys a caller adds do not leak into other
     * requests.
     */
    private fun tokenBody(): JsonObject {
        val body = JsonObject()
        body.addProperty("app_key", "YOUR_APP_KEY")
        body.addProperty("env_type", "Prod")
        body.addProperty("unique_token", session.getUniqueToken())
        return body
    }

    /** Balance and the transfer limits passed on to FundWithdraw / FundTransfer. */
    fun loadWallet() {
        ApiClient.service.fetchProfile(tokenBody()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // Any reply without status true leaves the balance and the limits unchanged and
                // shows no message.
                if (response.isSuccessful && body?.get("status").toString().replace("\"", "") == "true") {
                    balanceView.text = "₹ " + body?.get("wallet_amt").toString().replace("\"", "")
                    minTransfer = body?.get("min_transfer").toString().replace("\"", "")
                    maxTransfer = body?.get("max_transfer").toString().replace("\"", "")
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
            }
        })
    }

    /** The saved payout numbers (fetchUpiNumbers answers with payment_details[0], or no row if none are saved). */
    fun loadNumbers() {
        // A network failure is ignored here, and the labels keep their last values.
        ApiClient.service.fetchUpiNumbers(tokenBody()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val body = response.body()
                // The size check guards index 0: a missing payment_details counts as size 0, and
                // an empty array leaves all three numbers unchanged.
                if (response.isSuccessful && body?.get("status").toString().replace("\"", "") == "true"
                    && (body?.getAsJsonArray("payment_details")?.size() ?: 0) > 0) {
                    val details = body!!.getAsJsonArray("payment_details")[0].asJsonObject
                    // A missing or JSON-null field would become the text null.
                    paytmNumber = details.get("paytm_number").toString().replace("\"", "")
                    googlePayNumber = details.get("google_pay_number").toString().replace("\"", "")
                    phonePeNumber = details.get("phone_pay_number").toString().replace("\"", "")
                    showNumbers()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
        })
    }

    /**
     * The labels read the fields directly, so this has to run after each change to them.
     */
    private fun showNumbers() {
        paytmView.text = "Paytm: $paytmNumber"
        googlePayView.text = "Google Pay: $googlePayNumber"
        phonePeView.text = "PhonePe: $phonePeNumber"
    }

    /** The wallet's transactions, newest first as the server sends them. */
    fun loadTransactions() {
        setLoading(true)
        ApiClient.service.walletTransactions(tokenBody()).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // The list is emptied before the reply is read, so a successful reply replaces the
                // old rows instead of adding to them.
                transactions.clear()
                val body = response.body()
                if (response.isSuccessful && body?.get("status").toString().replace("\"", "") == "true") {
                    // Each row becomes a PaymentItem of note, date, amount, type and status, in
                    // that order, with quotes stripped.
                    val rows = body!!.getAsJsonArray("transaction_history")
                    for (i in 0 until rows.size()) {
                        val row = rows[i].asJsonObject
                        transactions.add(
                            PaymentItem(
                                row.get("transaction_note").toString().replace("\"", ""),
                                row.get("insert_date").toString().replace("\"", ""),
                                row.get("amount").toString().replace("\"", ""),
                                row.get("transaction_type").toString().replace("\"", ""),
                                row.get("status").toString().replace("\"", "")
                            )
                        )
                    }
                    // A new adapter is set on each successful reply instead of notifying the old
                    // one.
                    recyclerView.adapter = PaymentAdapter(applicationContext, transactions)
                } else if (body != null) {
                    Snackbar.make(findViewById(android.R.id.content), body.get("msg").toString().replace("\"", ""), Snackbar.LENGTH_LONG).show()
                }
                setLoading(false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setLoading(false)
            }
        })
    }

    /**
     * The dialog asking for a payout number; type "1" Paytm, "2" Google Pay, "3" PhonePe. It is
     * returned unshown.
     */
    fun buildNumberDialog(type: String): AlertDialog {
        val view = layoutInflater.inflate(R.layout.dialog_wallet_number, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        val title = view.findViewById<TextView>(R.id.wallet_dialog_title)
        val numberField = view.findViewById<EditText>(R.id.wallet_dialog_number)
        // Any type other than 1 or 2 falls to PhonePe. The field starts with the current number so
        // that it can be edited.
        when (type) {
            "1" -> { title.text = "Paytm Number"; numberField.setText(paytmNumber) }
            "2" -> { title.text = "Google Pay Number"; numberField.setText(googlePayNumber) }
            else -> { title.text = "PhonePe Number"; numberField.setText(phonePeNumber) }
        }
        // The type reaches the listener as an Int inside a Ref.IntRef holder; in this class,
        // buildNumberDialog is called only with 1 and 2.
        val callType = Ref.IntRef()
        callType.element = type.toInt()
        // A touch outside the dialog does not close it, so only the two buttons or back dismiss
        // it.
        dialog.setCanceledOnTouchOutside(false)
        view.findViewById<Button>(R.id.wallet_dialog_ok).setOnClickListener(UserWalletSubmitListener(this, numberField, dialog, callType))
        view.findViewById<Button>(R.id.wallet_dialog_cancel).setOnClickListener { dialog.dismiss() }
        return dialog
    }

    /**
     * Saving a payout number is confirmed with an OTP first: OtpWindow is started for a result,
     * with one request code per method; onActivityResult then sends the number.
     */
    fun submitNumber(number: String, method: String) {
        phoneNumber = number
        val confirm = Intent(this, OtpWindow::class.java)
        // This extra tells OtpWindow which screen started it.
        confirm.putExtra("calling_activity", "UserWalletPaisa")
        // Each method has its own request code, so onActivityResult can tell which number the OTP
        // confirmed.
        startActivityForResult(confirm, requestCodeOf(method))
    }

    /**
     * Anything other than 1 or 2 maps to PhonePe, the same fallback that buildNumberDialog uses.
     */
    private fun requestCodeOf(method: String): Int = when (method) {
        "1" -> PAYTM_REQUEST
        "2" -> GOOGLE_PAY_REQUEST
        else -> PHONE_PE_REQUEST
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code returns at once, with no snackbar and no save.
        val method = when (requestCode) {
            PAYTM_REQUEST -> "1"
            GOOGLE_PAY_REQUEST -> "2"
            PHONE_PE_REQUEST -> "3"
            else -> return
        }
        // Both RESULT_OK and a Result extra of Success are needed. After the last wrong PIN,
        // PinEventListener calls finish without setting a result itself, so unless OtpWindow sets
        // one elsewhere, that ends here in the else branch.
        if (resultCode == Activity.RESULT_OK && data?.getStringExtra("Result").toString() == "Success") {
            saveNumber(phoneNumber, method)
        } else {
            // This is the same top-aligned red snackbar that FundTransfer.showSnackbar builds.
            val snackbar = Snackbar.make(findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_LONG)
            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            snackbar.view.layoutParams = params
            snackbar.setBackgroundTint(Color.RED)
            snackbar.show()
        }
    }

    /** submitUpi with the number under its method, as Home.saveUpiNumber sends it. */
    fun saveNumber(number: String, method: String) {
        // Only one of the three number keys carries the number, and the other two go out empty.
        // Example: method 2 sends upi_type 2 and the number under google_pay_no, with paytm_no and
        // phon_pay_no empty.
        setLoading(true)
        val body = tokenBody()
        body.addProperty("upi_type", method)
        body.addProperty("paytm_no", if (method == "1") number else "")
        body.addProperty("google_pay_no", if (method == "2") number else "")
        body.addProperty("phon_pay_no", if (method == "3") number else "")
        ApiClient.service.submitUpi(body).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                if (response.isSuccessful) {
                    val status = response.body()?.get("status").toString().replace("\"", "")
                    val msg = response.body()?.get("msg").toString().replace("\"", "")
                    // The field changes only after the server answers true, but the server's msg
                    // is shown either way.
                    if (status == "true") {
                        if (method == "1") paytmNumber = number
                        else if (method == "2") googlePayNumber = number
                        else phonePeNumber = number
                        showNumbers()
                    }
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
                }
                setLoading(false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setLoading(false)
            }
        })
    }

    /**
     * Shows the overlay and makes the window ignore touches; the callbacks of the same request
     * must always call it again with false.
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

    /**
     * These are the OtpWindow request codes, one per payout method; requestCodeOf and
     * onActivityResult map between them and the method strings.
     */
    companion object {
        // The request codes Home.onActivityResult uses for the same three numbers.
        const val PAYTM_REQUEST = 63254
        const val GOOGLE_PAY_REQUEST = 25468
        const val PHONE_PE_REQUEST = 10235
    }
}
