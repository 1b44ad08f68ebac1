/*
 * Runs the one-time-code screen for two flows: the wallet flow, and the flows launched from signup
 * or forgot-password. It masks the phone number and hands the resend, PIN-entry and submit
 * controls to handler objects that receive this activity. In the wallet flow it requests a code
 * itself, using the session's number. Otherwise the number, the code and, for signup, the account
 * details arrive as intent extras. verifyOtp picks the next step from loginTag, and registerUser
 * posts the stored signup fields and calls verifyOtp on a true status; setLoading surrounds each
 * request here by showing progress and blocking touches.
 */
package com.belsavel.RajlaxmiMatka.auth

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.auth.handlers.OtpRequestCallback
import app.auth.handlers.OtpTimer
import app.auth.handlers.OtpVerifyCallback
import app.session.Session
import app.network.ApiClient
import app.ui.click.ClickHandler
import app.ui.click.SubmitClickListener
import app.ui.listeners.PinEventListener
import com.goodiebag.pinview.Pinview
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpWindow : AppCompatActivity() {
    /**
     * Set in onCreate from the session in the wallet flow, or from the "userphone" extra
     * otherwise; every request body built here carries it.
     */
    var mobile: String? = null
    /**
     * Signup fields are read only when Login_Tag is SignupAct and are sent by registerUser; in
     * every other flow they stay null.
     */
    var userEmail: String? = null
    var userPassword: String? = null
    var username: String? = null
    var securityPin: String? = null
    /**
     * Steers verifyOtp by a case-insensitive comparison; it stays null in the wallet flow, so
     * verifyOtp does nothing there.
     */
    var loginTag: String? = null
    /**
     * These lateinit views are bound in onCreate after setContentView; reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pinview:Pinview
    lateinit var goBT:Button
    lateinit var session:Session
    var otp: String? = null
    lateinit var otpNumberText: TextView
    lateinit var otpTimer: TextView
    lateinit var phoneNumber:TextView
    lateinit var resendOtpTV : TextView
    lateinit var appLogoImageView: ImageView
    /**
     * Chooses which of the two setup branches onCreate runs.
     */
    lateinit var callingActivity: String
    lateinit var withdrawText: TextView
    lateinit var progressBar :View
    var maxRetries = 5

    companion object {
        const val NO_FLAGS = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_otp_window)

        session = Session(this, 6)
        withdrawText = findViewById(R.id.withdrawMethodText)
        this.appLogoImageView = findViewById(R.id.imageLogo)
        this.goBT = findViewById(R.id.Otp_Go)
        this.otpNumberText = findViewById(R.id.otpNo)
        this.otpTimer = findViewById(R.id.OtpTimer)
        this.phoneNumber = findViewById(R.id.OtpNumber)
        this.resendOtpTV = findViewById(R.id.resendOTP)
        this.pinview = findViewById(R.id.pinview)
        progressBar = findViewById(R.id.progressbar2)

        OtpTimer(this).start()


        // getStringExtra can return null, and toString() then yields the text "null", so this
        // value is never null and the comparison simply fails.
        callingActivity = (intent.getStringExtra("calling_activity") as String?).toString()

        if(callingActivity == "UserWalletPaisa"){
            appLogoImageView.visibility = View.GONE
            withdrawText.visibility = View.VISIBLE

            // Shows the progress view and blocks touches while the code request is sent.
            setLoading(true)
            if(callingActivity == "UserWalletPaisa"){
                mobile = session.mobile
            }

            // The request body asks the server to send a new code to the session number.
            val reqOtpObj = JsonObject()
            reqOtpObj.addProperty("app_key", "YOUR_APP_KEY")
            reqOtpObj.addProperty("env_type", "Prod")

            reqOtpObj.addProperty("mobile" , mobile)
            ApiClient.service.requestOtp(reqOtpObj).enqueue(OtpRequestCallback(this))

            val sessionMobile = session.mobile
            mobile = sessionMobile
            // Only the characters from index 6 onward stay visible: 9876543210 keeps 3210 and is
            // shown as XXXXXX3210.
            var rest: String = sessionMobile.substring(startIndex = 6, endIndex = sessionMobile.length)
            rest = "XXXXXX$rest"
            phoneNumber.setText(rest)
        }else{
            // A missing extra becomes the text "null" here rather than null.
            loginTag = intent.getStringExtra("Login_Tag").toString()
            mobile = intent.getStringExtra("userphone").toString()
            otp = intent.getStringExtra("otp").toString()
            if (loginTag.equals("SignupAct", false)) {
                username = intent.getStringExtra("username").toString()
                userEmail = intent.getStringExtra("useremail").toString()
                userPassword = intent.getStringExtra("userpassword").toString()
                securityPin = intent.getStringExtra("usermpin").toString()
            }



            // Same masking as the wallet branch, applied to the number from the intent.
            var rest: String = mobile!!.substring(startIndex = 6, endIndex = mobile!!.length)
            rest = "XXXXXX$rest"
            phoneNumber.setText(rest)
        }

        pinview.setTextColor(ContextCompat.getColor(this, R.color.black))



        resendOtpTV.setOnClickListener(ClickHandler(this, 4))

        pinview.setPinViewEventListener(PinEventListener(9, this))

        goBT.setOnClickListener(SubmitClickListener(this, 5))
    }

    fun verifyOtp() {
        // Any other loginTag, null included, makes this method return without doing anything.
        if (loginTag.equals("forgotPassAct", false)) {

            // Returns the launching intent to the caller with Result set to Success, then closes
            // this screen.
            intent.putExtra("Result", "Success");
            setResult(Activity.RESULT_OK, intent);
            finish();

        } else if (loginTag.equals("SignupAct", false)) {
            setLoading(true)
            // The device identifier goes into the login body as device_id.
            val androidID = Settings.Secure.getString(applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID)
            val loginBody = JsonObject()
            loginBody.addProperty("app_key", "YOUR_APP_KEY")
            loginBody.addProperty("env_type", "Prod")
            loginBody.addProperty("mobile",mobile)
            loginBody.addProperty("password",userPassword)
            loginBody.addProperty("device_id",androidID)

            // OtpVerifyCallback receives this activity and handles the login reply.
            ApiClient.service.login(loginBody).enqueue(OtpVerifyCallback(this))

        }
    }

    /**
     * Once set, the touch-blocking flag stays on until a later call with false, and the whole
     * window ignores input meanwhile.
     */
    fun setLoading(isLoading: Boolean) {
        if(isLoading) {
            progressBar.visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE // Flag to disable interaction
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) // Flag to enable interaction
        }
    }

    /**
     * Posts the signup details kept from onCreate; the callback reports the server message and
     * always unblocks the window, whatever the outcome.
     */
    fun registerUser() {
        setLoading(true)

        val regUserObj = JsonObject()
        regUserObj.addProperty("app_key","YOUR_APP_KEY")
        regUserObj.addProperty("env_type","Prod")
        regUserObj.addProperty("name",username)
        regUserObj.addProperty("email",userEmail)
        regUserObj.addProperty("mobile",mobile)
        regUserObj.addProperty("password",userPassword)
        regUserObj.addProperty("security_pin", securityPin)
        ApiClient.service.register(regUserObj).enqueue(
            object : Callback<JsonObject> {
                override fun onResponse(
                    call: Call<JsonObject>,
                    response: Response<JsonObject>
                ) {
                    if(response.isSuccessful) {
                        // Gson's toString keeps JSON quotes, so they are stripped: "\"Welcome\""
                        // becomes Welcome. A null body makes the chain produce the text null.
                        val msg = response.body()?.get("msg").toString().replace("\"", "")

                        // With the quotes removed, both a JSON boolean true and the string "true"
                        // match.
                        if(response.body()?.get("status").toString().replace("\"", "") == "true") {
                            val snack  = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
                            val view = snack.getView()
                            // The snackbar view's params are treated as FrameLayout params so that
                            // a gravity can pin it to the top centre.
                            val params = view.getLayoutParams() as FrameLayout.LayoutParams
                            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // Set gravity to top center

                            view.setLayoutParams(params) // Apply the updated layout parameters
                            snack.setTextColor(Color.GREEN)
                            snack.show()
                            // On a true status the signup carries on into verifyOtp, which for
                            // SignupAct sends the login request.
                            verifyOtp()
                        } else {
                            val snack  = Snackbar.make(findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT)
                            val view = snack.getView()
                            val params = view.getLayoutParams() as FrameLayout.LayoutParams
                            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL // Set gravity to top center

                            view.setLayoutParams(params) // Apply the updated layout parameters
                            snack.setTextColor(Color.RED)
                            snack.show()
                        }

                        setLoading(false)
                    } else {
                        // A non-successful HTTP reply gets a generic message.
                        Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                        setLoading(false)
                    }
                }

                // Retrofit calls this when the request could not complete, for example with no
                // connection.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG)
                        .show()
                    setLoading(false)
                }
            }
        )
    }


    /**
     * Gives a 200 ms buzz. VibrationEffect exists only from API 26 (O), so older devices use the
     * plain millisecond overload.
     */
    fun vibrate() {
        // Get instance of Vibrator from current Context
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        // Vibrate for 200 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    200,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            );
        } else {
            vibrator.vibrate(200);
        }

    }

}
