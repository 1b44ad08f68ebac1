package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Runs after the animation finishes and resets the bar's f0 field to null; start events are
 * ignored.
 */
public final class BottomBarAnimEndListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarAnimEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.f0 = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to do when the animation starts.
    }
}
