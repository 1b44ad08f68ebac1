/*
 * Runs the two-step reset of a forgotten password. At step 0 requestOtp sends the mobile to the
 * server and, on a "true" status, opens OtpWindow for result with the mobile and the server's OTP.
 * onActivityResult moves to step 1 only when that result is RESULT_OK with Result "Success".
 * showStep then locks the mobile and shows the password fields. While a request runs,
 * setProgressVisible blocks touches on the whole window, and both the reply path and the failure
 * path turn it off again.
 */
package com.belsavel.RajlaxmiMatka.auth

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import app.ui.click.ClickHandler
import com.belsavel.RajlaxmiMatka.R
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Forgotten password, in two steps. Step 0: the mobile number; an OTP is requested for it and
 * checked in OtpWindow ("forgotPassAct"). Step 1, once OtpWindow answers "Success": the new
 * password, typed twice, which ClickHandler code 3 sends to the server.
 */
class ForgotPuranaPassword : AppCompatActivity() {
    /**
     * Either 0 or 1. showStep writes it, and isValid reads it to decide whether the password
     * fields are checked as well.
     */
    var step = 0
    lateinit var phoneNumberEd: EditText
    lateinit var passwordEd: EditText
    lateinit var confirmPasswordEd: EditText
    lateinit var passwordLayout: LinearLayout
    lateinit var submitButton: Button
    lateinit var progressBar: View

    companion object {
        /**
         * Request code for OtpWindow; onActivityResult acts only on results that carry it.
         */
        const val OTP_REQUEST = 1101
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before any content is set, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_purana_password)

        phoneNumberEd = findViewById(R.id.forgotPhone)
        passwordEd = findViewById(R.id.forgotNewPassword)
        confirmPasswordEd = findViewById(R.id.forgotConfirmPassword)
        passwordLayout = findViewById(R.id.forgotPasswordLayout)
        submitButton = findViewById(R.id.forgotSubmitBT)
        progressBar = findViewById(R.id.progressbar2)

        submitButton.setOnClickListener(ClickHandler(this, 3))
        // Sets the button text and hides the password fields, so step 0 does not depend on the
        // layout's defaults.
        showStep(0)
    }

    /** Step 0 asks only the mobile; step 1 locks it and shows the two password fields. */
    fun showStep(newStep: Int) {
        step = newStep
        // At step 1 the mobile is disabled, so it stays the number that OtpWindow verified.
        phoneNumberEd.isEnabled = newStep == 0
        passwordLayout.visibility = if (newStep == 1) View.VISIBLE else View.GONE
        submitButton.setText(if (newStep == 1) R.string.signin_reset_password else R.string.signin_send_otp)
    }

    /** The fields of the current step are filled in (and at step 1 the two passwords match). */
    fun isValid(): Boolean {
        // The mobile is checked at both steps. At step 1 it cannot be edited, so this fails there
        // only if it was already empty.
        if (phoneNumberEd.text.isEmpty()) {
            phoneNumberEd.error = "Enter Mobile Number"
            return false
        }
        if (step == 1) {
            if (passwordEd.text.isEmpty()) {
                passwordEd.error = "Enter Password"
                return false
            }
            // Editable has no content equality, so both texts are turned into strings before
            // comparing.
            if (passwordEd.text.toString() != confirmPasswordEd.text.toString()) {
                confirmPasswordEd.error = "Password does not match"
                return false
            }
        }
        return true
    }

    /** Asks the server for an OTP for the mobile (otpFor "2": an existing account) and opens OtpWindow with it. */
    fun requestOtp(otpFor: String) {
        // Turned off in both callbacks below.
        setProgressVisible(true)
        val mobile = phoneNumberEd.text.toString()
        val body = JsonObject()
        body.addProperty("app_key", "YOUR_APP_KEY")
        body.addProperty("env_type", "Prod")
        body.addProperty("mobile", mobile)
        body.addProperty("otp_for", otpFor)
        ApiClient.service.requestOtp(body).enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                setProgressVisible(false)
                // A non-2xx reply only clears the progress: no toast and no step change.
                if (!response.isSuccessful) return
                // Gson's toString keeps a JSON string's quotes, so they are stripped. A missing
                // key or a missing body gives the text "null".
                val msg = response.body()?.get("msg").toString().replace("\"", "")
                // The status is compared as text, so both a JSON true and the string "true" pass.
                if (response.body()?.get("status").toString().replace("\"", "") == "true") {
                    val intent = Intent(this@ForgotPuranaPassword, OtpWindow::class.java)
                    intent.putExtra("Login_Tag", "forgotPassAct")
                    intent.putExtra("userphone", mobile)
                    intent.putExtra("otp", response.body()?.get("otp").toString().replace("\"", ""))
                    // OtpWindow gets the mobile captured before the call, not whatever the field
                    // shows now.
                    startActivityForResult(intent, OTP_REQUEST)
                } else {
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                setProgressVisible(false)
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed OTP check leaves the screen at step 0, so another OTP can be
        // requested.
        if (requestCode == OTP_REQUEST && resultCode == RESULT_OK && data?.getStringExtra("Result") == "Success") {
            showStep(1)
        }
    }

    /** Shows the progress view and blocks touches while a request runs. */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressBar.visibility = View.VISIBLE
            // FLAG_NOT_TOUCHABLE keeps every touch from reaching the window, which stops a second
            // submit while the request is pending.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            progressBar.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }
}
