package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuSwapAnimListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuId;
    public final boolean showFab;
    public boolean cancelled;

    public MenuSwapAnimListener(BottomAppBar bar, ActionMenuView menuView, int menuId, boolean showFab) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuId = menuId;
        this.showFab = showFab;
    }

    /**
     * A cancelled animation skips all end work; the flag is never reset, so one instance serves
     * one run.
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            // animate must be read before k0 is zeroed below; any pending nonzero k0 makes v
            // animate.
            boolean animate = bar.k0 != 0;
            int remove = bar.k0;
            if (remove != 0) {
                // Zeroed before clearing the menu so the pending value is used only once.
                bar.k0 = 0;
                bar.getMenu().clear();
                bar.k(remove);
            }
            bar.v(menuView, menuId, showFab, animate);
        }
    }
}
