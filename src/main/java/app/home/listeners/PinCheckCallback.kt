/*
 * Handles the result of a PIN check for SecurityPinWaliScreen. A true status is acted on once
 * while the screen is active: depending on the calling activity name, it either returns a success
 * result to the caller or saves the login details to the session and restarts at Home. A false
 * status spends one of the screen's remaining attempts, warns the user and clears the entered
 * code. Every path hides the progress indicator.
 */
package app.home.listeners

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen

class PinCheckCallback(private val screen: SecurityPinWaliScreen) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        Log.d("response", response.message())
        if (response.isSuccessful) {
            // Values are read as JSON text with all double quotes removed. A missing body or key
            // gives the text null, so status is then not true.
            val msg = response.body()?.get("msg").toString().replace("\"", "")
            val status = response.body()?.get("status").toString().replace("\"", "")

            if (status == "true") {
                Log.d("pin match", "true")
                if (screen.isActive) {
                    // Clearing isActive before acting makes any later true response for the same
                    // screen do nothing, so the result or navigation happens once.
                    screen.isActive = false
                    val callingActivityName = screen.callingActivityName
                    when (callingActivityName) {
                        "FundWithdrawMoney", "UserWalletPaisa" -> {
                            // These callers receive RESULT_OK with Result set to Success, and the
                            // session is not changed.
                            val resultIntent = Intent()
                            resultIntent.putExtra("Result", "Success")
                            screen.setResult(Activity.RESULT_OK, resultIntent)
                            screen.finish()
                        }
                        "Direct" -> {
                            screen.session.setLogin(true)
                            screen.session.setToken(screen.uniqueToken)
                            screen.session.setUsername(screen.userName)
                            screen.session.setMobile(screen.mobile)
                            val intent = Intent(screen, Home::class.java)
                            // NEW_TASK with CLEAR_TASK starts Home in a fresh task, removing this
                            // screen and everything below it from the back stack.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            screen.startActivity(intent)
                        }
                        else -> {
                            screen.session.setLogin(true)
                            screen.session.setToken(screen.uniqueToken)
                            screen.session.setUsername(screen.userName)
                            screen.session.setMobile(screen.mobile)
                            // Unlike the Direct case, this path also stores the WhatsApp number.
                            screen.session.setWhatsappNumber(screen.whatsappMobileNumber)
                            val intent = Intent(screen, Home::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            screen.startActivity(intent)
                        }
                    }
                }
            } else if (screen.maxAttempts > 0) {
                // The count drops before the message is built, so with 3 attempts left the user
                // reads 2. Once it reaches 0, a wrong PIN only hides the progress indicator.
                screen.maxAttempts--
                val snackbar = Snackbar.make(screen.findViewById(android.R.id.content), "$msg ! \nYou have ${screen.maxAttempts} attempt left", Snackbar.LENGTH_LONG)
                val snackbarView = snackbar.view
                val param = snackbarView.layoutParams as FrameLayout.LayoutParams
                param.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
                snackbarView.layoutParams = param
                snackbar.setTextColor(Color.RED)
                snackbar.show()
                SecurityPinWaliScreen.vibrateDevice(screen)
                screen.passCodeView.setPassCode("")
            }
            screen.showProgress(false)
        } else {
            Toast.makeText(screen.applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
            screen.showProgress(false)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(screen.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        screen.showProgress(false)
    }
}
