package com.belsavel.RajlaxmiMatka.lottry

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.session.Session
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar
import com.belsavel.RajlaxmiMatka.R
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso
import app.lottery.AccountDetailsCallback
import app.lottery.PaymentCheckedListener
import app.network.ApiClient
import com.google.gson.JsonObject
import java.security.SecureRandom

class TickketActivity : AppCompatActivity() {

    lateinit var backbut:ImageView
    lateinit var progressBar:RelativeLayout
    lateinit var session: Session
    lateinit var ltimg:ImageView
    lateinit var ticketSpinner: Spinner
    var lotteryId:String="none"
    var lotteryName:String="none"
    var amount:String="0"
    var lotteryImageName:String="none"
    val tickets:ArrayList<String> = ArrayList()
    lateinit var submitButton: Button
    lateinit var radioGroup: RadioGroup
    lateinit var selectedPaymentButton:RadioButton
    lateinit var paymentNote:String
    lateinit var pendingAmount:String
    /**
     * Used as the payee name in every UPI URI; as a lateinit it must be assigned before a payment
     * is submitted, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var Account_Holder_Name:String
    lateinit var payeeName:String
    lateinit var fprize:String
    lateinit var sprize:String
    lateinit var tprize:String
    lateinit var ftext:TextView
    lateinit var stext:TextView
    lateinit var thtext:TextView
    /**
     * Set to amount just before a payment app is launched, so the value is in place when the
     * result comes back.
     */
    lateinit var Transaction_Amount:String
    /**
     * Request codes only tell the two payment results apart and must stay distinct;
     * AppCompatActivity accepts only the lower 16 bits, and 65454 fits under 65536.
     */
    val googlePayRequestCode = 14574
    val phonePeRequestCode = 65454
    /**
     * Setting this as the intent package limits the UPI intent to that one app; if it is not
     * installed, startActivityForResult throws ActivityNotFoundException.
     */
    private val googlePayPackage = "com.google.android.apps.nbu.paisa.user"
    /**
     * The PhonePe branch assigns the PhonePe package here before building its intent, and the
     * field keeps that value afterwards.
     */
    private var paytmPackage = "net.one97.paytm"

    companion object{
        private val secureRandom = SecureRandom()

        /**
         * Builds a 14-character id from 62 letters and digits, each drawn independently with
         * SecureRandom, giving 62^14 possible ids; it becomes the tr transaction reference.
         */
        fun generateRandomId(): String {
            val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            return (1..14).map { charPool[secureRandom.nextInt(charPool.size)] }.joinToString("")
        }

        fun buildUpiUri(payeeName:String,payeeAddress:String,tn:String,mRupees:String,transactionId:String): Uri {
            return Uri.Builder()
                .scheme("upi")
                .authority("pay")
                .appendQueryParameter("pa",payeeAddress)
                .appendQueryParameter("pn",payeeName)
                .appendQueryParameter("tr", transactionId)
                .appendQueryParameter("tn", tn)
                .appendQueryParameter("am", mRupees)
                .appendQueryParameter("cu", "INR")
                .build()
        }

    }

    @SuppressLint("LongLogTag")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing data intent or Status extra becomes the text "null", which lands in the else
        // branch below and returns early.
        val status =data?.getStringExtra("Status").toString()
        val paymentCancel = data?.extras.toString()
        if(paymentCancel.isEmpty() || paymentCancel.isBlank() || paymentCancel.length==0) {
            val txnSnack = Snackbar.make(findViewById(android.R.id.content),"Payment Failed!", Snackbar.LENGTH_LONG)
            val snackbarView = txnSnack.view
            val params = snackbarView.layoutParams as FrameLayout.LayoutParams
            // The cast assumes the Snackbar view carries FrameLayout.LayoutParams; the
            // TOP|CENTER_HORIZONTAL gravity moves the message to the top of the screen.
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            snackbarView.layoutParams = params
            txnSnack.setTextColor(Color.RED)
            txnSnack.show()
        }
        // Only the listed spellings count; any other status, such as lower-case "success", reaches
        // the else branch.
        when (status) {

            "Success",
            "SUCCESS"
             -> {
                // A successful payment goes on to the request code handling below.
                val txnSnack = Snackbar.make(findViewById(android.R.id.content),"Payment Successful", Snackbar.LENGTH_LONG)
                txnSnack.setTextColor(Color.GREEN)
                txnSnack.show()
            }
            "Failed",
            "Failure",
            "FAILURE" -> {
                val txnSnack = Snackbar.make(findViewById(android.R.id.content),"Payment Failed", Snackbar.LENGTH_LONG)
                val snackbarView = txnSnack.view
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
                txnSnack.setTextColor(Color.RED)
                txnSnack.show()
                return
            }
            else -> {
                val txnSnack = Snackbar.make(findViewById(android.R.id.content),"Something went wrong contact admin!", Snackbar.LENGTH_LONG)
                val snackbarView = txnSnack.view
                val params = snackbarView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                snackbarView.layoutParams = params
                txnSnack.setTextColor(Color.GRAY)
                txnSnack.show()
                return
            }
        }
        when (requestCode) {
            googlePayRequestCode, phonePeRequestCode -> {
                data?.getStringExtra("txnRef")
                data?.getStringExtra("txnId")
                when (requestCode) {
                    googlePayRequestCode -> {
                        Transaction_Amount
                    }
                    phonePeRequestCode -> {
                        Transaction_Amount
                    }
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tickket)



        backbut = findViewById(R.id.userbackbut)
        ticketSpinner = findViewById(R.id.ticketlist)
        ltimg = findViewById(R.id.lotimg)
        progressBar = findViewById(R.id.progressbar2)
        session = Session(applicationContext, 6)
        radioGroup = findViewById(R.id.pay_Radiogroup)
        val googlPay:RadioButton = findViewById(R.id.pay_googlepay)
        val phonePay:RadioButton = findViewById(R.id.pay_phonepay)
        val walletPay:RadioButton = findViewById(R.id.pay_wallet)
        radioGroup.setOnCheckedChangeListener(PaymentCheckedListener(this))
        // At this point lotteryId still holds its default "none", since the extras are read
        // further down, so this call does not run from onCreate and the first ticket load comes
        // from onResume.
        if(lotteryId != "none")
            loadTickets(lotteryId)
        submitButton = findViewById(R.id.user_purchase_Button)

        backbut.setOnClickListener {
            onBackPressed()
        }
        // getStringExtra returns null for an absent key, and toString turns that into "null", not
        // "none", so the guards on "none" let such a value through.
        lotteryId = intent.getStringExtra("l_id").toString()
        lotteryName = intent.getStringExtra("l_name").toString()
        lotteryImageName = intent.getStringExtra("l_image").toString()
        amount = intent.getStringExtra("l_amt").toString()
        // substringBefore drops any decimal part, e.g. 5000.00 becomes 5000; a value without a dot
        // is kept whole.
        fprize = intent.getStringExtra("f_pamt").toString().substringBefore(".")
        sprize = intent.getStringExtra("s_pamt").toString().substringBefore(".")
        tprize = intent.getStringExtra("lr_pamt").toString().substringBefore(".")



        ftext = findViewById(R.id.fprice)
        stext = findViewById(R.id.sprice)
        thtext = findViewById(R.id.thrprice)

        ftext.text = fprize
        stext.text = sprize
        thtext.text = tprize


        // A system property api.base.url overrides ApiClient.DEFAULT_BASE_URL; the base must end
        // with a slash because the path is appended directly, e.g. image a.png gives base +
        // uploads/lottery/a.png.
        val imageUrl = "${System.getProperty("api.base.url", ApiClient.DEFAULT_BASE_URL)}uploads/lottery/$lotteryImageName"
        val imageRequest = Picasso.get()
            .load(imageUrl)

        imageRequest.into(ltimg,null)

        submitButton.setOnClickListener {
            // Submission needs a lottery id and name from the intent and a non-blank selected
            // ticket; selectedItem is null until loadTickets has attached an adapter with at least
            // one entry.
            if(lotteryId == "none" || lotteryName == "none" || ticketSpinner.selectedItem == null || ticketSpinner.selectedItem.toString().isBlank()){
                Toast.makeText(applicationContext,"Please fill all the fields to proceed",Toast.LENGTH_LONG).show()
            }
            else {
                Transaction_Amount = amount
                // checkedRadioButtonId is -1 when nothing is checked, and the wallet button also
                // falls to the else toast, since only the two UPI apps have branches.
                when (radioGroup.checkedRadioButtonId) {
                    R.id.pay_googlepay -> {
                        // Each tap builds a new reference with generateRandomId, so retrying a
                        // payment sends a different tr value.
                        val uri = buildUpiUri(Account_Holder_Name,"merchant@ybl","Payment for $lotteryName ticket",amount,generateRandomId())
                        val payIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                            `package` = googlePayPackage
                        }

                        startActivityForResult(payIntent, googlePayRequestCode)
                    }
                    R.id.pay_phonepay -> {
                        paytmPackage =  "com.phonepe.app"
                        val uri = buildUpiUri(Account_Holder_Name,"merchant@ybl","Payment for $lotteryName",amount,generateRandomId())
                        val payIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = uri
                            `package` = paytmPackage
                        }

                        startActivityForResult(payIntent, phonePeRequestCode)
                    }
                    else ->{
                        Toast.makeText(applicationContext,"Please checkout payment methods before proceeding!!",Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // Touches stay blocked until something calls showProgress(false); the account-details
        // reply is handled by AccountDetailsCallback, which receives this activity.
        showProgress(true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("app_key", "YOUR_APP_KEY")
        jsonObject.addProperty("env_type","Prod")
        jsonObject.addProperty("unique_token", session.getUniqueToken())
        ApiClient.service.getAccountDetails(jsonObject).enqueue(AccountDetailsCallback(this))
    }

    /**
     * Not private, so code outside this class that holds the activity can call it;
     * FLAG_NOT_TOUCHABLE blocks all window touches while the overlay shows.
     */
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Requests the ticket list for one lottery and, on success, replaces the spinner's adapter
     * with the new entries; onResume calls it whenever lotteryId is not "none".
     */
    private fun loadTickets(lotteryid:String){
        showProgress(true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("app_key", "YOUR_APP_KEY")
        jsonObject.addProperty("env_type","Prod")
        jsonObject.addProperty("lottery_id",lotteryid)
        ApiClient.service.getTickets(jsonObject).enqueue(object : Callback<JsonObject?> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(
                call: Call<JsonObject?>,
                response: Response<JsonObject?>
            ) {
                if(response.isSuccessful){
                    println("lottery ticket response: ${response.body()}")
                    // Same quote-stripped comparison as elsewhere: a boolean true and the string
                    // "true" both pass, and a missing body gives "null".
                    if(response.body()?.get("status").toString().replace("\"","") == "true"){
                        val resultArray= response.body()?.getAsJsonArray("result")!!
                        tickets.clear()
                        for (item in resultArray) {
                            // Each array element is turned into text without quotes, so 12 and
                            // "12" both become 12.
                            val ticket = item.toString().replace("\"","")
                            tickets.add(ticket)
                        }
                        showProgress(false)
                        // The closed spinner uses R.layout.custom_spinner and the open list uses
                        // the platform dropdown item layout; the same tickets list backs each new
                        // adapter.
                        val ticketAdapter = ArrayAdapter(this@TickketActivity, R.layout.custom_spinner, tickets)
                        ticketAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        ticketSpinner.adapter = ticketAdapter

                    }
                    else {
                        Toast.makeText(applicationContext,"No Record Found!",Toast.LENGTH_LONG).show()
                        showProgress(false)
                    }
                } else {
                    Toast.makeText(applicationContext,"Something Went Wrong!",Toast.LENGTH_LONG).show()
                    showProgress(false)
                }
            }

            // Runs for network errors or unconvertible responses; it only reports and clears the
            // overlay, leaving the spinner as it was.
            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                Toast.makeText(applicationContext,"Unable to Connect to Internet",Toast.LENGTH_LONG).show()
                showProgress(false)
            }
        })
    }

    /**
     * Reloads tickets each time the screen comes to the foreground, including the first time after
     * onCreate, once the intent has supplied an id.
     */
    override fun onResume() {
        if(lotteryId != "none")
            loadTickets(lotteryId)
        super.onResume()
    }

}
