/*
 * Handles the account-details reply for TickketActivity. A "true" status stores
 * account_holder_name in Account_Holder_Name, anything else shows the server's msg, and every path
 * turns progress off.
 */
package app.lottery

import android.widget.Toast
import com.belsavel.RajlaxmiMatka.lottry.TickketActivity
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply of getAccountDetails on the ticket screen: the payee's account holder name, which the UPI
 * intent carries as its payee name ("pn").
 */
class AccountDetailsCallback(val activity: TickketActivity) : Callback<JsonObject> {
    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val body = response.body()
            // Kotlin's toString on a null receiver gives "null", so a missing body or status falls
            // to the else branch. Quotes are stripped because Gson prints strings with them.
            if (body?.get("status").toString().replace("\"", "") == "true") {
                activity.Account_Holder_Name = body?.get("account_holder_name").toString().replace("\"", "")
            } else {
                Toast.makeText(activity.applicationContext, body?.get("msg").toString().replace("\"", ""), Toast.LENGTH_LONG).show()
            }
        }
        activity.showProgress(false)
    }

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        Toast.makeText(activity.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        activity.showProgress(false)
    }
}
