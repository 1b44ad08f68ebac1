// Stand-in for com.github.denzcoskun:ImageSlideshow's ItemClickListener (a slide was tapped), not served here.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {
    void onItemSelected(int position);
}
