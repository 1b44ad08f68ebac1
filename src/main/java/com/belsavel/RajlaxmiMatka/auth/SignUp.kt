/*
 * An Android screen that registers a new account and then logs it in straight away. onCreate binds
 * the views, gives the handler classes this activity along with a mode number, and requests
 * contact details with the screen blocked. submitSignUp posts the trimmed form fields to register.
 * When the server reports success, it sends a login request with the same phone and password plus
 * the device's ANDROID_ID. showProgress shows the bar and blocks touch in one step, so each call
 * with true needs a later call with false before the user can touch the screen again.
 */
package com.belsavel.RajlaxmiMatka.auth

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
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import app.session.Session

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import com.google.android.material.snackbar.Snackbar
import com.belsavel.RajlaxmiMatka.R
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText

import androidx.appcompat.app.AppCompatActivity

import app.auth.handlers.SignUpContactsCallback
import app.auth.handlers.NavClickListener
import app.auth.handlers.RegisterCallback
import app.auth.handlers.SubmitClickListener
import app.auth.handlers.WhatsAppClickListener

import app.network.ApiClient

import com.google.gson.JsonObject

class SignUp : AppCompatActivity() {

    companion object {
        const val initialValue = 0
    }

    /**
     * These literal strings are the first text in the WhatsApp, call and telegram number views.
     * The WhatsApp and call views use defaultContactNumber.
     */
    var defaultContactNumber = "null"
    var defaultTelegramNumber = "null"

    @JvmField
    var otpText: TextView? = null
    @JvmField
    var sentOtp: String? = null
    @JvmField
    var mobileNumber: String? = null
    @JvmField
    var whatsAppNumber: String? = null

    lateinit var whatsAppNumberText: TextView
    lateinit var callNumberText: TextView
    lateinit var telegramNumberText: TextView

    lateinit var whatsAppLayout: LinearLayout
    lateinit var callLayout: LinearLayout
    lateinit var telegramLayout: LinearLayout
    lateinit var loginSignUpText: TextView
    lateinit var whatsButton: ImageView

    lateinit var progressBar: View
    private lateinit var usernameInput: EditText
    private lateinit var phonenumberInput: EditText

    private lateinit var passwordInput: ShowHidePasswordEditText
    lateinit var referralCodeInput: EditText
    lateinit var mPinInput: ShowHidePasswordEditText

    lateinit var signUpButton: Button
    private lateinit var sessionManager: Session

    private lateinit var useremailInput: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)

        sessionManager = Session(this, 6)
        // whatsAppNumber starts as an empty string, not null, once the screen is created.
        whatsAppNumber = ""

        whatsButton = findViewById<ImageView>(R.id.whatsBtn)
        whatsAppNumberText = findViewById<TextView>(R.id.whatsAppNumber)
        callNumberText = findViewById<TextView>(R.id.callNumber)
        telegramNumberText = findViewById<TextView>(R.id.telegramNumber)

        whatsAppLayout = findViewById<LinearLayout>(R.id.whatsLinear)
        callLayout = findViewById<LinearLayout>(R.id.callLinear)
        telegramLayout = findViewById<LinearLayout>(R.id.telegramLinear)
        loginSignUpText = findViewById<TextView>(R.id.loginSignUpTV)

        progressBar = findViewById<View>(R.id.progressbar2)
        usernameInput = findViewById<EditText>(R.id.SignUpUserName)
        useremailInput = findViewById<EditText>(R.id.SignUpEmail)

        phonenumberInput = findViewById<EditText>(R.id.SignUpPhone)
        passwordInput = findViewById<ShowHidePasswordEditText>(R.id.SignUpPassword)
        mPinInput = findViewById<ShowHidePasswordEditText>(R.id.SignUpmPin)
        signUpButton = findViewById<Button>(R.id.SignUpBT)

        whatsAppNumberText.setText(defaultContactNumber)
        callNumberText.setText(defaultContactNumber)
        telegramNumberText.setText(defaultTelegramNumber)

        referralCodeInput = findViewById(R.id.refrelcode)
        // The same three listener classes are used twice: with 1 for these layouts, and with 0 for
        // the buttons attached at the end of onCreate.
        whatsAppLayout.setOnClickListener(WhatsAppClickListener(this, 1))

        callLayout.setOnClickListener(NavClickListener(this, 1))
        telegramLayout.setOnClickListener(SubmitClickListener(this, 1))

        passwordInput.addTextChangedListener(EmptyTextWatcher())
        mPinInput.addTextChangedListener(EmptyTextWatcher())

        // The bar shows and touch is blocked before the contact request is sent. Nothing in
        // onCreate clears this, so the screen stays blocked until code elsewhere calls
        // showProgress(false).
        showProgress(true)

        val contactUsPayload = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
        }

        println("Contact Us https://app.example/")

        // enqueue returns at once. Retrofit on Android delivers the callback on the main thread,
        // so onCreate finishes attaching the button listeners below before SignUpContactsCallback
        // runs.
        ApiClient.service
            .getContactDetails(contactUsPayload)
            .enqueue(SignUpContactsCallback(this))

        whatsButton.setOnClickListener(WhatsAppClickListener(this, 0))
        loginSignUpText.setOnClickListener(NavClickListener(this, 0))
        signUpButton.setOnClickListener(SubmitClickListener(this, 0))
    }

    // Shows the progress bar and blocks touches on the window while a request runs
    fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            // The flag is passed as both value and mask, so only FLAG_NOT_TOUCHABLE changes and
            // the window's other flags stay as they were.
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
     * These accessors let code outside the class reach the private inputs and the session.
     */
    fun getUsernameInput(): EditText = usernameInput
    fun getUserEmailInput(): EditText = useremailInput

    fun getPhoneInput(): EditText = phonenumberInput
    fun getPasswordInput(): ShowHidePasswordEditText = passwordInput
    fun getSessionManager(): Session = sessionManager

    /**
     * Blocks the screen, reads the form, and sends the register request. Every outcome in the
     * callback ends with showProgress(false).
     */
    fun submitSignUp() {
        showProgress(true)

        // The fields are trimmed but not checked here, so a blank field is sent as an empty
        // string.
        val userName = usernameInput.getText().trim().toString()
        val userEmail = useremailInput.getText().trim().toString()
        val phoneNumber = phonenumberInput.getText().trim().toString()
        val password = passwordInput.getText().trim().toString()
        val mPin = mPinInput.getText().trim().toString()
        // The referral code goes out as refer_code and is empty when left blank.
        val referralCode = referralCodeInput.getText().trim().toString()

        // apply and also both change the same JsonObject. The two fixed keys go in first, followed
        // by the form fields.
        val signUpPayload = JsonObject().apply {
            addProperty("app_key", "YOUR_APP_KEY")
            addProperty("env_type", "Prod")
        }.also {
            it.addProperty("name", userName)
            it.addProperty("email", userEmail)
            it.addProperty("mobile", phoneNumber)
            it.addProperty("password", password)
            it.addProperty("security_pin", mPin)
            it.addProperty("refer_code", referralCode)
        }

        ApiClient.service
            .register(signUpPayload)
            .enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    // Only 2xx responses are read; any other response shows a message and ends here.
                    if (!response.isSuccessful) {
                        Toast.makeText(applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
                        showProgress(false)
                        return
                    }

                    // Gson's toString on a string element keeps the JSON quotes, which replace
                    // then strips. For example, "Registered" in quotes becomes Registered. A
                    // missing key or null body gives the text "null".
                    val statusMessage = response.body()?.get("msg").toString().replace("\"", "")

                    // Both a JSON boolean true and the string "true" pass once the quotes are
                    // removed. Values such as false, 1, or a missing status take the else branch.
                    val isSuccessful =
                        response.body()?.get("status").toString().replace("\"", "") == "true"

                    if (isSuccessful) {
                        val snackbar = Snackbar.make(
                            findViewById(android.R.id.content),
                            statusMessage
                            , Snackbar.LENGTH_LONG
                        )

                        val snackView = snackbar.view
                        // The cast assumes the snackbar view's parent is a FrameLayout. Gravity
                        // then moves the snackbar to the top centre of the screen.
                        val params = snackView.layoutParams as FrameLayout.LayoutParams

                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        snackView.setLayoutParams(params)
                        snackbar.setTextColor(Color.GREEN)
                        snackbar.setBackgroundTint(Color.BLACK)
                        snackbar.show()

                        // Turns the progress display back on before the follow-up login request is
                        // built.
                        showProgress(true)

                        // The device's ANDROID_ID goes into the login request as device_id.
                        val androidId = Settings.Secure.getString(
                            applicationContext.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )

                        // Phone and password are read again from the inputs when the response
                        // arrives, rather than reusing the values captured before the request.
                        val phone = phonenumberInput.getText().trim().toString()
                        val pass = passwordInput.getText().trim().toString()

                        val loginPayload = JsonObject().apply {
                            addProperty("app_key", "YOUR_APP_KEY")
                            addProperty("env_type", "Prod")
                        }.also {
                            it.addProperty("mobile", phone)
                            it.addProperty("password", pass)
                            it.addProperty("device_id", androidId)
                        }

                        // RegisterCallback receives the activity, so it can act on the screen when
                        // the login result comes back.
                        ApiClient.service
                            .login(loginPayload)
                            .enqueue(RegisterCallback(this@SignUp))
                    } else {
                        // A rejected registration shows the server's msg in red on white at the
                        // top, and no login is sent.
                        val snackbar = Snackbar.make(
                            findViewById(android.R.id.content),
                            statusMessage
                            , Snackbar.LENGTH_LONG
                        )

                        val snackView = snackbar.view
                        val params = snackView.layoutParams as FrameLayout.LayoutParams

                        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        snackView.setLayoutParams(params)
                        snackbar.setTextColor(Color.RED)
                        snackbar.setBackgroundTint(Color.WHITE)
                        snackbar.show()
                    }

                    // This line runs after either status branch, once the snackbar has been shown.
                    showProgress(false)
                }

                // Called when no HTTP response was obtained, for example on a network error. It
                // shows a connection message and unblocks the screen.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    Toast.makeText(
                        applicationContext,
                        "Unable to Connect to Internet",
                        Toast.LENGTH_LONG
                    ).show()
                    showProgress(false)
                }
            })
    }

    /**
     * Vibrates for 200 ms. API 26 and above uses a one-shot VibrationEffect at default amplitude,
     * and older versions call the plain vibrate(long) method.
     */
    fun vibrateDevice() {
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE)
            )
        } else {
            vibrator.vibrate(200)
        }
    }
}
