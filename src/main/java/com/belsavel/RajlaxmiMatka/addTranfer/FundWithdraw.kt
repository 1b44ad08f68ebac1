/*
 * Runs a wallet withdrawal screen: it lists past withdrawal requests, shows the balance and the
 * allowed withdrawal hours, and fills a spinner with the user's payout accounts. On creation and
 * again on every resume it starts two independent Retrofit calls, loadWithdrawals and
 * loadPaymentMethods, whose replies fill these views on the main thread. A withdrawal request is
 * sent only after another activity returns a "Success" result for request code 120; it is built
 * from the typed amount and the selected spinner label. Every request path calls setLoading(true)
 * first, which shows the progress overlay and blocks touches until a reply calls
 * setLoading(false).
 */
package com.belsavel.RajlaxmiMatka.addTranfer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.Session
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.R
import app.home.listeners.ClickHandler
import tasks.DelayedSnackbarRunnable
import app.adapter.WithdrawHistoryAdapter
import app.ui.click.FundWithdrawCallback
import app.ui.click.SubmitClickListener
import model.WithdrawItem
import app.network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FundWithdraw : AppCompatActivity() {
    lateinit var session:Session
    lateinit var userBackButton: ImageView
    /**
     * Stays "0" until a payment-method reply arrives; any successful HTTP reply then overwrites
     * it, with "null" if the body or its min_amt key is missing.
     */
    var minAmount:String="0"
    var maxAmount:String="0"
    /**
     * Set only inside a successful withdraw-history reply, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastRequestStatus:String
    lateinit var paymentMethodSpinner: Spinner
    lateinit var walletBalance: TextView
    lateinit var progressBar: RelativeLayout
    lateinit var submitButton: Button
    lateinit var recyclerView: RecyclerView
    /**
     * Rebuilt from scratch on every history load, so reloading on each resume never adds duplicate
     * rows.
     */
    var withdrawList = arrayListOf<WithdrawItem>()
    /**
     * Holds the spinner labels in reply order; onActivityResult relies on each label starting with
     * a known prefix.
     */
    val paymentMethods = ArrayList<String>()
    lateinit var timingText:TextView
    /**
     * Filled from the history reply and used only in the English timing message; both start empty
     * so the text is blank until that reply arrives.
     */
    var withdrawOpenTime=""
    var withdrawCloseTime=""
    lateinit var maxWithdraw:String
    lateinit var withdrawStatus:String
    lateinit var pointsInput:EditText
    /**
     * Sends the withdrawal only when request code 120 comes back with RESULT_OK and a "Result"
     * extra equal to "Success". An OK result with any other or a missing extra shows the same red
     * top snackbar as RESULT_CANCELED; other result codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                val result = data?.getStringExtra("Result")
                // A missing extra gives a null result, whose toString() is "null", so it falls
                // into the failure branch without throwing.
                if (result.toString() == "Success") {
                    // The amount must be read before the field is cleared two lines below, or an
                    // empty string would be sent.
                    var amount = pointsInput.text.toString()
                    // The first three characters of the spinner label pick the method.
                    // loadPaymentMethods builds labels starting "Paytm", "Google Pay" and
                    // "Phonepe", giving "Pay", "Goo" and "Pho". These map back to the server types
                    // 2, 3 and 4.
                    // An empty spinner gives "nul", which sends no method for the server to refuse.
                    var p_type=(paymentMethodSpinner.selectedItem as Any?).toString().substring(0,3)
                    pointsInput.text.clear()
                    // Nothing in this method clears the loading state; the request's reply goes to
                    // FundWithdrawCallback, which receives the amount, this activity and the
                    // parameters.
                    setLoading(true)
                    val param = JsonObject()
                    param.addProperty("app_key","YOUR_APP_KEY")
                    param.addProperty("env_type", "Prod")
                    param.addProperty("unique_token",session.uniqueToken())
                    param.addProperty("request_amount", amount)
                    // credentials are left out of the log output
                    println("Request Parameters: " + param.deepCopy().apply { remove("app_key"); remove("unique_token") })
                    // The three checks are independent, so at most one matches. For example, the
                    // label "Google Pay <value>" gives "Goo" and adds payment_method "3"; any
                    // other prefix leaves the key out.
                    if(p_type=="Pay")
                    {
                        param.addProperty("payment_method", "2")
                    }
                    if(p_type=="Goo")
                    {
                        param.addProperty("payment_method", "3")
                    }
                    if(p_type=="Pho")
                    {
                        param.addProperty("payment_method", "4")
                    }
                    // get returns null when no method was added, so the safe call prints "null"
                    // instead of throwing.
                    println("Payment Method: "+param.get("payment_method")?.asString)
                    val call = ApiClient.service.requestWithdraw(param)
                    call.enqueue(FundWithdrawCallback(amount, this, param))
                } else {
                    val snackbar = Snackbar.make(this.findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_LONG)
                    val snackbarView = snackbar.view
                    val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    snackbarView.layoutParams = params
                    snackbar.setBackgroundTint(Color.RED)
                    snackbar.show()
                    Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(2), 200)
                }
            }
            // Handled separately from the OK branch, passing 3 instead of 2 to
            // DelayedSnackbarRunnable.
            if (resultCode == RESULT_CANCELED) {
                val snackbar = Snackbar.make(this.findViewById(android.R.id.content), "Something went wrong! \n Request is not processed", Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
                snackbar.setBackgroundTint(Color.RED)
                snackbar.show()
                Handler(Looper.getMainLooper()).postDelayed(DelayedSnackbarRunnable(3), 200)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The framework requires requestWindowFeature before setContentView, so this call must
        // stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_withdraw)
        intent.getStringExtra("min_withdraw")
        // A missing extra becomes the literal text "null" through toString(), not a Kotlin null.
        maxWithdraw=(intent.getStringExtra("max_transfer") as String?).toString()
        // As with max_transfer, an absent extra is stored as "null".
        withdrawStatus=intent.getStringExtra("withdraw_status").toString()
        println("Withdraw Status: $withdrawStatus")
        userBackButton = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        session = Session(applicationContext, 6)
        paymentMethodSpinner = findViewById(R.id.addfund_addmethod)
        walletBalance = findViewById(R.id.updatedbalancetxt)
        submitButton=findViewById(R.id.user_submit_Button)
        recyclerView=findViewById(R.id.withdraw_Fund_recyclerview)
        timingText=findViewById(R.id.timingstv)
        pointsInput=findViewById(R.id.withdraw_pointsvalue)
        val mRecyclerLayoutManager = LinearLayoutManager(this)
        mRecyclerLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = mRecyclerLayoutManager
        // Both loads need session, progressBar and recyclerView, so the views above must be bound
        // first. onResume runs right after onCreate and starts both loads again, so the first
        // launch sends each request twice.
        loadWithdrawals()
        loadPaymentMethods()
        userBackButton.setOnClickListener(ClickHandler(3, this))
        submitButton.setOnClickListener(SubmitClickListener(this, 1))
    }
    /**
     * Fetches the balance, the withdrawal hours and the request history in one call, then builds a
     * new adapter from the parsed rows. A network failure shows a toast and leaves the list empty.
     */
    fun loadWithdrawals() {
        // The list is cleared and any existing adapter refreshed both here and again when the
        // reply lands, so old rows never show next to new ones while the request is pending.
        withdrawList.clear()
        recyclerView.adapter?.notifyDataSetChanged()
        setLoading(true)
        var jsonObject= JsonObject()
        jsonObject.addProperty("app_key", "YOUR_APP_KEY")
        jsonObject.addProperty("env_type", "Prod")
        jsonObject.addProperty("unique_token", session.uniqueToken())
        val call: Call<JsonObject?> = ApiClient.service.getWithdrawHistory(jsonObject)
        call.enqueue(object : Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                withdrawList.clear()
                recyclerView.adapter?.notifyDataSetChanged()
                if (response.isSuccessful) {
                val jsonResponse: JsonObject? = response.body()
                // JsonElement.toString() keeps the JSON quotes, so they are stripped. A string
                // "true" and a boolean true both end up as "true", and a missing key or null body
                // becomes "null". Any quote inside a value is removed too.
                val status = jsonResponse?.get("status").toString().replace("\"", "")

                withdrawOpenTime = jsonResponse?.get("withdraw_open_time").toString().replace("\"", "")
                withdrawCloseTime = jsonResponse?.get("withdraw_close_time").toString().replace("\"", "")
                // Hindi uses a fixed string resource, so the times from the reply are shown only
                // in the English message.
                if (session.language() == "hi"){
                    timingText.text=getString(R.string.withtime)
                }else{
                    timingText.setText("You can withdraw only between " + withdrawOpenTime + " to " + withdrawCloseTime)
                }
                val msg = jsonResponse?.get("msg").toString().replace("\"", "")
                lastRequestStatus = jsonResponse?.get("last_request_status").toString().replace("\"", "")
                val walletAmt = jsonResponse?.get("wallet_amt").toString().replace("\"", "")
                // The balance is shown whatever the status, so a "false" reply still shows it, as
                // "₹ null" if the key is absent.
                walletBalance.text = "₹ "+walletAmt

                    if (status == "true") {
                        // The force unwrap means a "true" status without a withdrawdata array
                        // throws here.
                        val jsonArray: JsonArray = jsonResponse?.getAsJsonArray("withdrawdata")!!
                        for (i in 0 until jsonArray.size()) {
                            val jsonObject: JsonObject = jsonArray.get(i) as JsonObject
                            val oid = jsonObject["request_number"].toString().replace("\"", "")
                            val amt= jsonObject["request_amount"].toString().replace("\"", "")
                            var requestStatus = jsonObject["request_status"].toString().replace("\"", "")
                            var p_method = ""
                            var c_status = ""
                            if (session.language() == "hi") {
                                // In Hindi, a code other than "2", "3" or "4" leaves the payment
                                // label empty.
                                when (jsonObject["payment_method"].toString().replace("\"", "")) {
                                    "2" -> {
                                        p_method = "भुगतान का प्रकार: Paytm"
                                    }
                                    "3" -> {
                                        p_method = "भुगतान का प्रकार: Google Pay"
                                    }
                                    "4" -> {
                                        p_method = "भुगतान का प्रकार: PhonePe"
                                    }
                                }
                                // Only "0" and "1" have their own labels; any other status,
                                // including a missing one read as "null", is shown as accepted.
                                c_status = if (requestStatus == "0") {
                                    "लंबित"
                                } else if (requestStatus == "1") {
                                    "असफल"
                                } else {
                                    "स्वीकृत"
                                }
                            }else{
                                // In English, every code other than "2" and "3" is labelled
                                // PhonePe, unlike the Hindi branch, which leaves unknown codes
                                // blank.
                                p_method = if (jsonObject["payment_method"].toString().replace("\"", "") == "2") "Payment Mode: Paytm" else if (jsonObject["payment_method"].toString().replace("\"", "") == "3") "Payment Mode: Google Pay" else "Payment Mode: PhonePe"
                                c_status = if (requestStatus == "0") {
                                    "Pending"
                                } else if (requestStatus == "1") {
                                    "Failed"
                                } else {
                                    "Accepted"
                                }
                            }
                            val dateTime = jsonObject["insert_date"].toString().replace("\"", "")
                            val remark = jsonObject["remark"].toString().replace("\"", "")
                            val receipt = jsonObject["payment_receipt"].toString().replace("\"", "")
                            withdrawList.add(
                                WithdrawItem(
                                    oid,
                                    amt,
                                    requestStatus,
                                    p_method,
                                    remark,
                                    dateTime,
                                    receipt,
                                    c_status,
                                )
                            )
                        }
                        // A fresh adapter is attached on each successful load, not updated in
                        // place.
                        val adapter = WithdrawHistoryAdapter(applicationContext, withdrawList)
                        recyclerView.adapter = adapter
                    } else {
                        val snackbar = Snackbar.make(
                            this@FundWithdraw.findViewById(android.R.id.content),
                            msg,
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.show()
                    }
                } else {
                    // A non-2xx reply shows a toast, and the list stays empty because it was
                    // cleared above.
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                }
                // Loading is cleared whatever the reply; a "false" status also shows the server
                // message.
                setLoading(false)
            }

            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Toast.makeText(
                    applicationContext,
                    "Unable to Connect to Internet",
                    Toast.LENGTH_LONG
                ).show()
                setLoading(false)
            }
        })
    }
    //----loading_Process----//
    fun setLoading(loading: Boolean) {
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the overlay shows. No
        // count is kept, so with both loads in flight the first reply to finish re-enables touch
        // while the other is still pending.
        if (loading) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(FLAG_NOT_TOUCHABLE, FLAG_NOT_TOUCHABLE)
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(FLAG_NOT_TOUCHABLE)
        }
    }
    /**
     * Fetches the user's payout accounts and the minimum amount, and turns each account into a
     * spinner label. The label's first three characters later decide the method code in
     * onActivityResult.
     */
    fun loadPaymentMethods() {
        // Cleared both before the request and again on success, so repeated resumes never stack
        // entries.
        paymentMethods.clear()
        setLoading(true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("app_key", "YOUR_APP_KEY")
        jsonObject.addProperty("env_type", "Prod")
        jsonObject.addProperty("unique_token", session.uniqueToken())
        val call: Call<JsonObject?> = ApiClient.service.getPaymentMethods(jsonObject)
        call.enqueue(object: Callback<JsonObject?> {
            override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                if (response.isSuccessful) {
                    paymentMethods.clear()
                    val jsonResponse = response.body()
                    val status = jsonResponse?.get("status").toString().replace("\"", "")
                    // Stored before the status check, so even a "false" status updates the
                    // minimum.
                    val minAmt = jsonResponse?.get("min_amt").toString().replace("\"", "")
                    minAmount = minAmt
                    if (status == "true") {
                        val jsonArray = jsonResponse?.getAsJsonArray("result")!!
                        for (i in 0 until jsonArray.size()) {
                            val method = jsonArray[i] as JsonObject
                            // Types other than "2", "3" and "4" add no label, so such accounts
                            // never reach the spinner.
                            val type = method["type"].toString().replace("\"", "")
                            val info = method["value"].toString().replace("\"", "")
                            val name = method["name"].toString().replace("\"", "")
                            // The padding only spaces out the label; onActivityResult reads just
                            // the first three characters. For example, "Paytm      <value>" gives
                            // "Pay", which maps to method 2.
                            if (type == "2") paymentMethods.add("Paytm      $info")
                            if (type == "3") paymentMethods.add("Google Pay $info")
                            if (type == "4") paymentMethods.add("Phonepe      " + info)
                        }
                        // A new adapter wraps paymentMethods on every successful "true" reply;
                        // with a "false" status the spinner keeps its previous adapter.
                        val adapter = ArrayAdapter<String>(this@FundWithdraw,R.layout.custom_spinner,paymentMethods)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        paymentMethodSpinner.setAdapter(adapter)
                    }
                    // Reached for any successful HTTP response, whatever the status. A non-2xx
                    // response shows a message and ends the loading state too.
                    setLoading(false)
                } else {
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                    setLoading(false)
                }
            }
            //----Calling Error Notification----//
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                // The loading state is cleared here as well, so a dropped connection does not
                // leave the window blocking touches.
                Toast.makeText(
                    applicationContext,
                    "Unable to Connect to Internet",
                    Toast.LENGTH_LONG
                ).show()
                setLoading(false)
            }
        })
    }
    public override fun onResume() {
        // Both lists reload on every return to this screen, for example after the payment activity
        // that answers request code 120 closes.
        loadWithdrawals()
        loadPaymentMethods()
        super.onResume()
    }
    companion object {
        const val ZERO = 0
    }
}
