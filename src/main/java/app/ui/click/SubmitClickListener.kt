package app.ui.click

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.network.ApiClient
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw
import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit
import com.belsavel.RajlaxmiMatka.auth.OtpWindow
import com.belsavel.RajlaxmiMatka.profile.ChangePuranaPassword
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The submit buttons of several screens, told apart by CODE like ClickHandler: each branch casts
 * target to its screen.
 */
class SubmitClickListener(
    val target: AppCompatActivity,
    val CODE: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (CODE) {
            0 -> {
                // CODE 0: FundAdd's manual button: the QR / UTR deposit screen.
                target.startActivity(Intent(target, ManualDeposit::class.java))
            }
            1 -> {
                // CODE 1: FundWithdraw's submit: checks the request, then asks the PIN screen
                // to confirm it (request 120); FundWithdraw.onActivityResult sends it.
                target as FundWithdraw
                target.apply {
                    fun refuse(text: String) {
                        val snackbar = Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                        snackbar.setBackgroundTint(Color.RED)
                        snackbar.show()
                    }
                    val amount = pointsInput.text.toString()
                    // Home forwards withdraw_status with its JSON quotes; "0" means withdrawals are off.
                    if (withdrawStatus.replace("\"", "") == "0") refuse("Withdraw is not Available at this moment, Please Contact to Admin")
                    else if (amount.isEmpty()) pointsInput.error = "Enter Points"
                    else if (lastRequestStatus == "0") refuse("Your previous withdraw request is still pending")
                    else if (paymentMethods.isEmpty()) refuse("Please add a payment number first")
                    else if (amount.toLong() < minAmount.toLong()) refuse("Should be greater than minimum amount $minAmount")
                    // The maximum comes from the screen's starter; without one only the server limits it.
                    else if (maxWithdraw.toLongOrNull()?.let { amount.toLong() > it } == true) refuse("Should be less than maximum amount $maxWithdraw")
                    else {
                        val confirm = Intent(this, SecurityPinWaliScreen::class.java)
                        confirm.putExtra("calling_activity", "FundWithdrawMoney")
                        startActivityForResult(confirm, 120)
                    }
                }
            }
            5 -> {
                // CODE 5: OtpWindow's Go
                target as OtpWindow
                target.apply {
                    // The OTP typed must equal the one the server sent (kept in otp).
                    if (pinview.value == otp) {
                        if (callingActivity == "UserWalletPaisa") {
                            // A wallet caller only needs to know the OTP was right.
                            intent.putExtra("Result", "Success")
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else if (loginTag == "SignupAct") registerUser()
                        else verifyOtp()
                    } else {
                        Toast.makeText(applicationContext, "Invalid OTP!", Toast.LENGTH_LONG).show()
                    }
                }
            }
            11 -> {
                // CODE 11: ChangePuranaPassword's submit
                target as ChangePuranaPassword
                target.apply {
                    val oldPass = oldPassword.text.toString()
                    val newPass = newPassword.text.toString()
                    // Every field must be filled, and the new password typed twice the same.
                    if (oldPass.isEmpty()) oldPassword.error = "Enter old password"
                    else if (newPass.isEmpty()) newPassword.error = "Enter new password"
                    else if (confirmNewPassword.text.toString() != newPass) confirmNewPassword.error = "Password does not match"
                    else {
                        showProgress(true)
                        val body = JsonObject()
                        body.addProperty("app_key", "YOUR_APP_KEY")
                        body.addProperty("env_type", "Prod")
                        body.addProperty("unique_token", session.getUniqueToken())
                        body.addProperty("old_pass", oldPass)
                        body.addProperty("new_pass", newPass)
                        ApiClient.service.changePassword(body).enqueue(object : Callback<JsonObject> {
                            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                                showProgress(false)
                                val status = response.body()?.get("status").toString().replace("\"", "")
                                val msg = response.body()?.get("msg").toString().replace("\"", "")
                                Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show()
                                // Only a changed password closes the screen.
                                if (status == "true") finish()
                            }

                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                showProgress(false)
                                Toast.makeText(applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                }
            }
        }
    }
}
