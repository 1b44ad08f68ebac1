/*
 * Fills Home's banner slider from the slider response. Each entry's image address becomes a slide
 * appended to Home's shared list, and the whole list is then handed to the slider together with a
 * click listener. A false status shows a no-record notice, and every path hides the progress
 * indicator.
 */
package app.home.listeners

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import com.belsavel.RajlaxmiMatka.Home
import com.denzcoskun.imageslider.models.SlideModel

/**
 * Handles the response of the slider API and populates the banner slider.
 */
class SliderCallback(private val home: Home) : Callback<JsonObject> {

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            val status = response.body()?.get("status").toString().replace("\"", "")

            if (status == "true") {
                val sliderdata = response.body()?.getAsJsonArray("sliderdata")!!
                for (i in 0 until sliderdata.size()) {
                    val slide = sliderdata[i] as JsonObject
                    // Quotes are stripped from the JSON text, and an entry without slider_image
                    // yields a slide whose address is the text null.
                    val sliderImageUrl = slide["slider_image"].toString().replace("\"", "")
                    // Entries are appended without clearing sliderImages, so a repeated
                    // response adds the same images again.
                    home.sliderImages.add(SlideModel(sliderImageUrl))
                }
                // The list is set after the loop so the slider receives all slides at once. An
                // empty array passes the list on unchanged.
                home.homeImageSlider.setImageList(home.sliderImages)
                home.homeImageSlider.setItemClickListener(SliderItemClickListener(home))
            } else {
                Toast.makeText(home.applicationContext, "No Record Found!", Toast.LENGTH_LONG).show()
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
