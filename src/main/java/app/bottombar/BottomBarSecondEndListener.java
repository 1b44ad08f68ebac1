package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same shape as the f0 end listener, but resets g0 instead; start events are ignored.
 */
public final class BottomBarSecondEndListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarSecondEndListener(BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.g0 = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Nothing to do when the animation starts.
    }
}
