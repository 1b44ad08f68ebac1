// Stand-in for com.github.denzcoskun:ImageSlideshow's ImageSlider (image list, tap), not served by any registry here.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/** Shows one slide at a time (loaded with Picasso) over a row of dots; a swipe changes slide, a tap tells the listener. */
public class ImageSlider extends FrameLayout {

    private static Picasso picasso;

    private final ImageView image;
    private final TextView dots;
    private final GestureDetector gestures;
    private final List<SlideModel> slides = new ArrayList<>();
    private int position;
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        // The attrs only reach FrameLayout here. The library's own slider attributes (auto cycle,
        // period, placeholder and dot images) are never read, so slides change only by swipe and
        // never by themselves.
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new TextView(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (slides.isEmpty()) return false;
                show((position + (velocityX < 0 ? 1 : slides.size() - 1)) % slides.size());
                return true;
            }
        });
        setOnClickListener(v -> {
            if (itemClickListener != null && !slides.isEmpty()) itemClickListener.onItemSelected(position);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public void setImageList(List<SlideModel> imageList) {
        slides.clear();
        slides.addAll(imageList);
        show(0);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /** The slide shown now. */
    public int getCurrentPosition() {
        return position;
    }

    private void show(int index) {
        position = index;
        StringBuilder s = new StringBuilder();
        // The position dots are plain text characters in this stub, where the library draws
        // indicator images that can be set.
        for (int i = 0; i < slides.size(); i++) s.append(i == index ? '\u25CF' : '\u25CB');
        dots.setText(s);
        String url = slides.isEmpty() ? null : slides.get(index).getImageUrl();
        if (url == null || url.isEmpty()) {
            image.setImageDrawable(null);
            return;
        }
        if (picasso == null) picasso = new Picasso.Builder(getContext().getApplicationContext()).build();
        picasso.load(url).into(image);
    }
}
