/*
 * Receives the payment-details response and copies three payment numbers from its first entry onto
 * Home. Every path, whether success, error status or network failure, ends by hiding Home's
 * progress indicator.
 */
package app.home.listeners

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home

class PaymentDetailsCallback(private val home: Home) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // toString on a JSON element keeps its quotes, so all double quotes are stripped. An
            // absent body or key yields the text null, which never equals true.
            val status = response.body()?.get("status").toString().replace("\"", "")

            if (status == "true" && response.body()?.getAsJsonArray("payment_details")?.size() ?: 0 > 0) {
                val paymentDetailsArray = response.body()?.getAsJsonArray("payment_details")
                // Only the first entry is read; a missing or empty array leaves the numbers as they are.
                val paymentDetails = paymentDetailsArray?.get(0) as JsonObject
                // A key missing from the entry is stored as the text null.
                home.paytmNumber = paymentDetails["paytm_number"].toString().replace("\"", "")
                home.googlePayNumber = paymentDetails["google_pay_number"].toString().replace("\"", "")
                home.phonePeNumber = paymentDetails["phone_pay_number"].toString().replace("\"", "")
            }
            home.showProgress(false)
        } else {
            Toast.makeText(home.applicationContext, "Something Went Wrong!", Toast.LENGTH_LONG).show()
            home.showProgress(false)
        }
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(home.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        home.showProgress(false)
    }
}
