package app.home.listeners

import android.widget.Toast
import coroutine.b_2
import coroutine.d_2
import coroutine.z_2
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home
import e2.a_2

/**
 * Handles the response of the slider API and populates the banner slider.
 */
class SliderCallback(private val home: Home) : d_2<JsonObject> {

    override fun a(call: b_2<JsonObject>, response: z_2<JsonObject>) {
        if (response.a()) {
            val status = response.b?.get("status").toString().replace("\"", "")

            if (status == "true") {
                // A missing sliderdata array throws at !!. An empty one adds nothing, but the
                // slider is still set.
                val sliderdata = response.b?.getAsJsonArray("sliderdata")!!
                for (i in 0 until sliderdata.size()) {
                    val obj = sliderdata[i] as JsonObject
                    val sliderList = obj["slider_image"].toString().replace("\"", "")
                    // Entries are appended without clearing notificationList, so a repeated
                    // response adds the same images again.
                    home.notificationList.add(a_2(sliderList))
                }
                home.homesliderimage.setImageList(home.notificationList)
                home.homesliderimage.setItemClickListener(SliderItemClickListener(home))
            } else {
                Toast.makeText(home.applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()
            }
            home.showProgress(false)
        }
    }

    override fun b(call: b_2<JsonObject>, t: Throwable) {
        Toast.makeText(home.applicationContext, "Unable to Connect to Internet", Toast.LENGTH_LONG).show()
        home.showProgress(false)
    }
}
