/*
 * Turns a successful share-code response into a system share sheet carrying the user's code, or
 * shows the server message when status is not true. Home's progress indicator is hidden on every
 * path.
 */
package app.home.listeners

import android.content.Intent
import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home

/**
 * Handles the response of the share-code API.
 */
class ShareCodeCallback(private val home: Home) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // Fields are read as JSON text with all double quotes stripped, and an absent key
            // gives the text null.
            val msg = response.body()?.get("msg").toString().replace("\"", "")
            val status = response.body()?.get("status").toString().replace("\"", "")
            val codeProfile = response.body()?.get("profile").toString().replace("\"", "")

            if (status == "true") {
                val profile = response.body()?.getAsJsonArray("profile")!!
                // Only the first profile entry supplies the code.
                val resObj = profile[0] as JsonObject
                val myCode = resObj["my_code"].toString().replace("\"", "")
                val shareMessage = home.shareMessage

                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.type = "text/plain"
                // The shared text is Home's share message, one space, then the code: a message
                // Join and code 42 give Join 42.
                share.putExtra(Intent.EXTRA_TEXT, "$shareMessage $myCode")
                home.startActivity(Intent.createChooser(share, "Share Via"))
                // Closing the drawer here leaves it shut when the user returns from the share
                // sheet.
                home.drawerLayout.closeDrawers()
            } else {
                Toast.makeText(home.applicationContext, msg, Toast.LENGTH_LONG).show()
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
