package slider

/** A home slider entry is the image slider's own slide model (one image URL per slide). */
typealias SliderItem = com.denzcoskun.imageslider.models.SlideModel
