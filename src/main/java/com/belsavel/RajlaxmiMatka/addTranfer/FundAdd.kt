/*
 * Screen for adding funds: during creation it starts requests for settings, info, contact details
 * and fund history, and each turns on the shared loading overlay before it is sent. The history
 * load clears fundList, rebuilds it from the response's result array and attaches a new
 * PaymentHistoryAdapter. That load runs again on pull-to-refresh and on every onResume. Clicks on
 * the buttons and the radio group go to separate listener objects, most of which receive this
 * activity. A result that comes back with request code 1001 is handled in onActivityResult.
 */
package com.belsavel.RajlaxmiMatka.addTranfer

import android.annotation.SuppressLint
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.session.Session

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.R

import app.ui.click.ClickHandler
import app.ui.click.FundAddCheckListener
import addfund.FundAddConfigCallback
import addfund.FundAddInfoCallback
import app.ui.click.FundAddStatusCallback
import app.ui.click.SubmitClickListener

import home.BackClickHandler

import app.adapter.PaymentHistoryAdapter

import model.PaymentHistoryItem

import app.network.ApiClient

class FundAdd : AppCompatActivity() {
    /**
     * Results with any other request code are only passed to super.
     */
    val requestCode = 1001

    lateinit var userback: ImageView
    lateinit var progressBar: RelativeLayout
    /**
     * Backing list for the history rows: it is cleared and refilled on each load, and the same
     * list instance is handed to every new adapter.
     */
    var fundList = ArrayList<PaymentHistoryItem>()
    lateinit var session: Session

    var message: String? = null
    lateinit var radioGroup: RadioGroup
    @JvmField
    var paymentUrl: String? = null
    var amountText: String? = null
    // Deposit limits from fetchSettings (FundAddConfigCallback), checked by ClickHandler code 0
    var Min_amt: String = "0"
    var Max_amt: String = "0"

    lateinit var recyclerView: RecyclerView
    lateinit var manualButton: Button

    lateinit var proceedButton: Button
    lateinit var points_ED: EditText
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    // The amount the user entered, which the payment was made for
    private val Transaction_Amount: String get() = points_ED.text.toString()

    /**
     * Status is compared against exactly "SUCCESS" or "Success". A missing data intent or extra
     * becomes the string "null" through toString, so it falls into the else branch and shows a red
     * "Payment Failed" snackbar at the top.
     */
    @SuppressLint("LongLogTag")
    override fun onActivityResult(receivedCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(receivedCode, resultCode, data)
        if (receivedCode == requestCode) {
            val statusMessage = data?.getStringExtra("Status").toString()
            println("On ActivityResult : $statusMessage")
            if (statusMessage == "SUCCESS" || statusMessage == "Success") {
                val transactionRef = data?.getStringExtra("txnRef")
                val transactionId = data?.getStringExtra("txnId")
                // Writes the current text of points_ED into this activity's own intent, not into
                // the returned data.
                intent.putExtra("Transaction_Amount", Transaction_Amount)
            } else {
                showSnackbar(Color.RED, "Payment Failed")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before content is set, so this runs before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_add)

        // Initialize views
        userback = findViewById(R.id.userbackbut)
        progressBar = findViewById(R.id.progressbar2)
        session = Session(applicationContext, 6)
        radioGroup = findViewById(R.id.addfund_Radiogroup)
        val googlePayRadioBtn: RadioButton = findViewById(R.id.addfund_googlepay)
        val phonePayRadioBtn: RadioButton = findViewById(R.id.addfund_phonepay)
        val othersRadioBtn: RadioButton = findViewById(R.id.addfund_others)
        proceedButton = findViewById(R.id.user_proceed_Button)
        manualButton = findViewById(R.id.user_manual_Button)
        points_ED = findViewById(R.id.addfund_apppoints)
        // isEnabled on a ViewGroup does not carry over to its children, so the three radio buttons
        // keep their own enabled state.
        radioGroup.isEnabled = false
        swipeRefreshLayout = findViewById(R.id.addfund_swiprefresh)

        recyclerView = findViewById(R.id.Add_Fund_recyclerview)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager

        // Fetch settings
        setProgressVisible(true)
        // Repeated setProgressVisible(true) calls change nothing further. The history handler
        // hides the overlay when its own response arrives, whatever state the other requests are
        // in.
        val jsonValues = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        ApiClient.service.fetchSettings(jsonValues)
            .enqueue(FundAddConfigCallback(this))

        // Fetch Info
        setProgressVisible(true)
        val infoJsonValues = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        ApiClient.service.fetchInfo(infoJsonValues)
            .enqueue(FundAddInfoCallback(this))

        // Fetch fund history
        loadFundHistory()

        // Fetch status

        setProgressVisible(true)
        // Unlike the other requests, this body carries no unique_token.
        val statusJsonValues = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
        }
        // Only the key names are printed, not the values.
        println("Contact Us https://app-service.example/ Json: ${statusJsonValues.keySet()}")

        ApiClient.service.getContactDetails(statusJsonValues)
            .enqueue(FundAddStatusCallback(this))

        // Pull-to-refresh reloads only the history. Its spinner stops when
        // setProgressVisible(false) runs in the response or failure handler.
        swipeRefreshLayout.setOnRefreshListener {
            loadFundHistory()
        }

        radioGroup.setOnCheckedChangeListener(FundAddCheckListener())
        proceedButton.setOnClickListener(ClickHandler(this, 0))
        userback.setOnClickListener(BackClickHandler(1, this))

        manualButton.setOnClickListener(SubmitClickListener(this, 0))
    }

    /**
     * The list is cleared and the current adapter notified before the request, so old rows
     * disappear at once. onCreate and onResume both call this, so two loads can overlap at launch.
     * Each response clears again before filling, so the later one replaces the rows rather than
     * appending a second copy.
     */
    private fun loadFundHistory() {
        fundList.clear()
        recyclerView.adapter?.notifyDataSetChanged()
        setProgressVisible(true)

        val params = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
            addProperty("unique_token", session.getUniqueToken())
        }
        println("JSON jsonvalues: ${params.keySet()}")

        ApiClient.service.fetchFundHistory(params).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                fundList.clear()
                recyclerView.adapter?.notifyDataSetChanged()

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // get returns null for a missing key, and toString then gives "null".
                    // Stripping quotes makes a JSON true and a JSON "true" both compare equal to
                    // "true".
                    val status = responseBody?.get("status").toString().replace("\"", "")
                    val message = responseBody?.get("msg").toString().replace("\"", "")
                    if (status == "true") {
                        // A response without a result key makes getAsJsonArray return null, and
                        // the !! then throws.
                        val historyRows: JsonArray = responseBody?.getAsJsonArray("result")!!

                        for (i in 0 until historyRows.size()) {
                            // Each row has to be a JSON object, otherwise this cast throws.
                            val historyRow = historyRows[i] as JsonObject
                            // A field missing from a row becomes the text "null". For example, an
                            // absent reject_remark reaches the item as "null".
                            val amount = historyRow.get("amount").toString().replace("\"", "")
                            val txnId = historyRow.get("txn_id").toString().replace("\"", "")
                            val paymentMethod =
                                historyRow.get("payment_method").toString().replace("\"", "")
                            val insertDate =
                                historyRow.get("insert_date").toString().replace("\"", "")
                            val fundStatus =
                                historyRow.get("fund_status").toString().replace("\"", "")
                            val depositType =
                                historyRow.get("deposit_type").toString().replace("\"", "")
                            val rejectRemark =
                                historyRow.get("reject_remark").toString().replace("\"", "")

                            val paymentHistoryItem = PaymentHistoryItem(
                                amount,
                                txnId,
                                paymentMethod,
                                insertDate,
                                fundStatus,
                                depositType,
                                rejectRemark
                            )
                            fundList.add(paymentHistoryItem)
                        }

                        // Assigning the adapter makes the RecyclerView bind every row in fundList.
                        val adapter = PaymentHistoryAdapter(applicationContext, fundList)
                        adapter.notifyDataSetChanged()
                        recyclerView.adapter = adapter



                    } else {
                        // When status is not "true", the server's msg is shown, or "null" if msg
                        // is missing.
                        val snackbar = Snackbar.make(
                            findViewById(android.R.id.content),
                            "$message",
                            Snackbar.LENGTH_LONG
                            )
                        snackbar.show()
                    }

                } else {
                    // Non-2xx HTTP responses end up here, and the body is not read.
                    Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG)
                        .show()
                }
                setProgressVisible(false)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Retrofit calls onFailure for network errors and for response conversion errors
                // alike, and both show this same message.
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG)
                    .show()
                setProgressVisible(false)
            }
        })
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches while loading. Calling this twice
     * with the same value changes nothing further. Hiding it also ends a pull-to-refresh.
     */
    fun setProgressVisible(visible: Boolean) {
        // setFlags(flags, mask) sets only the bits in the mask, so other window flags are left as
        // they are.
        if (visible) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun showSnackbar(color: Int, message: String) {
        // The snackbar is anchored on the activity's root content view.
        val snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG)
        val snackbarView = snackbar.view
        // The cast requires the snackbar view's layout params to be FrameLayout.LayoutParams.
        // Snackbar attaches to a CoordinatorLayout if it finds one, and that layout uses a
        // different params type.
        val params = snackbarView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        snackbarView.setLayoutParams(params)
        // Only the message text takes the colour, and the snackbar background stays the same.
        // onActivityResult passes red for a failed payment.
        snackbar.setTextColor(color)
        snackbar.show()
    }

    override fun onResume() {
        // This also runs right after onCreate on first launch, so history is requested twice at
        // startup.
        loadFundHistory()
        super.onResume()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
