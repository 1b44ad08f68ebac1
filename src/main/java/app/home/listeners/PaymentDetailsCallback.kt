package app.home.listeners

import android.widget.Toast
import coroutine.b_2
import coroutine.d_2
import coroutine.z_2
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home

class PaymentDetailsCallback(private val home: Home) : d_2<JsonObject> {

    override fun a(call: b_2<JsonObject>, response: z_2<JsonObject>) {
        if (response.a()) {
            val status = response.b?.get("status").toString().replace("\"", "")

            if (status == "true") {
                val paymentDetailsArray = response.b?.getAsJsonArray("payment_details")
                // Only the first entry is read. A missing array fails the cast, and an empty one
                // throws on get(0).
                val paytmObj = paymentDetailsArray?.get(0) as JsonObject
                // An absent number field is stored as the text "null", not as an empty string.
                home.paytmNumber = paytmObj["paytm_number"].toString().replace("\"", "")
                home.googlePayNumber = paytmObj["google_pay_number"].toString().replace("\"", "")
                home.phonePeNumber = paytmObj["phone_pay_number"].toString().replace("\"", "")
            }
            home.showProgress(false)
        }
    }

    override fun b(call: b_2<JsonObject>, t: Throwable) {
        Toast.makeText(home.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        home.showProgress(false)
    }
}
