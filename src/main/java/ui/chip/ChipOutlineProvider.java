/*
 * Supplies a Chip's view outline, which drives elevation shadows and clipping, from the shape of
 * the chip's own drawable.
 */
package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override // android.view.ViewOutlineProvider
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void getOutline(View view, Outline outline) {
        ChipDrawable drawable = (ChipDrawable) this.chip.getChipDrawable();
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Without a drawable, the outline is made fully transparent, so the view casts no
            // shadow.
            outline.setAlpha(0.0f);
        }
    }
}
