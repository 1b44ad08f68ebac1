// Stand-in for com.github.denzcoskun:ImageSlideshow's SlideModel (one slide: its image URL), not served here.
package com.denzcoskun.imageslider.models;

public class SlideModel {
    private final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
