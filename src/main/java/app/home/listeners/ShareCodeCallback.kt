package app.home.listeners

import android.content.Intent
import android.widget.Toast
import coroutine.b_2
import coroutine.d_2
import coroutine.z_2
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home

/**
 * Handles the response of the share-code API.
 */
class ShareCodeCallback(private val home: Home) : d_2<JsonObject> {

    override fun a(call: b_2<JsonObject>, response: z_2<JsonObject>) {
        if (response.a()) {
            // Gson's toString keeps quotes around string values, so they are stripped. A missing
            // key gives the text "null".
            val msg = response.b?.get("msg").toString().replace("\"", "")
            val status = response.b?.get("status").toString().replace("\"", "")
            val codeProfile = response.b?.get("profile").toString().replace("\"", "")

            if (status == "true") {
                // This is reached only when status is "true". A missing profile array throws at
                // !!, and an empty one throws on index 0.
                val profile = response.b?.getAsJsonArray("profile")!!
                val resObj = profile[0] as JsonObject
                val myCode = resObj["my_code"].toString().replace("\"", "")
                val appLink = home.shareMessage

                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.type = "text/plain"
                // The shared text is the share message and the user's code, joined by one space.
                share.putExtra(Intent.EXTRA_TEXT, "$appLink $myCode")
                home.startActivity(Intent.createChooser(share, "Share Via"))
                home.drawerLayout.c()
            } else {
                Toast.makeText(home.applicationContext, msg, Toast.LENGTH_LONG).show()
            }
            home.showProgress(false)
        }
    }

    override fun b(call: b_2<JsonObject>, t: Throwable) {
        Toast.makeText(home.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        home.showProgress(false)
    }
}
