package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslateCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int offset;

    public FabTranslateCallback(BottomAppBar bar, int offset) {
        this.bar = bar;
        this.offset = offset;
    }

    /**
     * Sets the button's horizontal translation from the bar before calling k; the inner callback's
     * b does nothing, so no further work follows.
     */
    @Override
    public void a(FloatingActionButton fab) {
        fab.setTranslationX(bar.t(offset));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public void b() {
                // Nothing to do once the button is shown again.
            }
        }, true);
    }
}
