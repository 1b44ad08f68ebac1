/*
 * Builds and updates a MaterialButton's background from the style values held in its fields.
 * updateInternalBackground rebuilds the whole stack from those fields. The stack is a
 * RippleDrawable with a shape mask, whose content is an InsetDrawable wrapping a two-layer
 * LayerDrawable: the surface-stroke shape at index 0 and the tinted background shape at index 1.
 * updateShapeAppearance, updateStrokeColors and updatePadding change parts of an existing stack.
 * They find its pieces through getShapeDrawable and getRippleShape, which read that fixed layer
 * layout. Before the first rebuild those getters return null, so the update methods then only
 * store values.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.belsavel.RajlaxmiMatka.R;

import com.google.android.material.color.MaterialColors;


import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonHelper {
    public int cornerRadius;
    public boolean hasCheckedState;
    /**
     * When true, updatePadding leaves the background alone and only adjusts padding.
     */
    public boolean backgroundOverwritten = false;
    public final MaterialButton button;
    public boolean checkable;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public MaterialShapeDrawable maskDrawable;
    /**
     * Chooses the theme's colorSurface, not transparent, as the stroke colour of the index 0
     * layer.
     */
    public boolean useSurfaceColor = false;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.hasCheckedState = false;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model so later rebuilds use it, then pushes it into each drawable that already
     * exists.
     */
    public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearanceModel = shapeAppearance;
        if (getShapeDrawable(false) != null) {
            getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeDrawable(true) != null) {
            getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Changes the vertical insets but keeps the content the same distance from the inset edge.
     * Example: top padding 20, old insetTop 6, new insetTop 10 gives top padding 24. Padding and
     * old insets are read before the fields change, and the background is rebuilt with the new
     * insets before padding is set.
     */
    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.backgroundOverwritten) {
            updateInternalBackground();
        }
        this.button.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateInternalBackground() {
        MaterialButton materialButton = this.button;
        // Main filled layer, which carries the tint, tint mode and button stroke.
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        backgroundDrawable.initializeElevationOverlay(this.button.getContext());
        backgroundDrawable.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            backgroundDrawable.setTintMode(mode);
        }
        backgroundDrawable.setStrokeWidth(this.strokeWidth);
        backgroundDrawable.invalidateSelf();
        ColorStateList strokeColor = this.strokeColor;
        // Compares by reference, so the stroke is set unless the drawable already holds this same
        // ColorStateList instance.
        if (backgroundDrawable.getStrokeColor() != strokeColor) {
            backgroundDrawable.setStrokeColor(strokeColor);
        }
        MaterialShapeDrawable surfaceStrokeDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // The fill is transparent, so this layer only draws a stroke. The stroke is the surface
        // colour, or transparent when useSurfaceColor is false.
        surfaceStrokeDrawable.setTint(Color.TRANSPARENT);
        surfaceStrokeDrawable.setStrokeWidth(this.strokeWidth);
        surfaceStrokeDrawable.invalidateSelf();
        ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
        if (surfaceStrokeDrawable.getStrokeColor() != surfaceStroke) {
            surfaceStrokeDrawable.setStrokeColor(surfaceStroke);
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // A fully opaque mask limits the ripple to the shape.
        this.maskDrawable.setTint(Color.WHITE);
        ColorStateList rippleColors = com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        // Layer order matters: the surface stroke is drawn first, with the background on top.
        // getShapeDrawable reads index 0 as the surface stroke and index 1 as the background.
        Drawable drawable = new LayerDrawable(new Drawable[]{surfaceStrokeDrawable, backgroundDrawable});
        // The insets shrink the visible background inside the view bounds, and updatePadding adds
        // to padding to match them.
        InsetDrawable insetDrawable = new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        // The ripple is stored before the lookups below, because getShapeDrawable reads through
        // this field.
        materialButton.setBackground(this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, this.maskDrawable));
        // Elevation goes on the background layer of the stack that was just built.
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
        }
    }

    /**
     * Reapplies stroke width and colours to the existing drawables. The surface-stroke drawable is
     * updated only when the background drawable exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable background = getShapeDrawable(false);
        MaterialShapeDrawable surfaceStrokeDrawable = getShapeDrawable(true);
        if (background != null) {
            background.setStrokeWidth(this.strokeWidth);
            background.invalidateSelf();
            ColorStateList strokeColor = this.strokeColor;
            if (background.getStrokeColor() != strokeColor) {
                background.setStrokeColor(strokeColor);
            }
            if (surfaceStrokeDrawable != null) {
                surfaceStrokeDrawable.setStrokeWidth(this.strokeWidth);
                surfaceStrokeDrawable.invalidateSelf();
                // The surface colour is read from the theme on each call, so a changed
                // colorSurface is picked up here.
                ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT);
                if (surfaceStrokeDrawable.getStrokeColor() != surfaceStroke) {
                    surfaceStrokeDrawable.setStrokeColor(surfaceStroke);
                }
            }
        }
    }

    /**
     * Returns null when the ripple has one layer or none. Otherwise it returns layer 2 if present,
     * else layer 1, cast to Shapeable.
     */
    public final Shapeable getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        // A ripple made as at the rebuild has two layers, content at 0 and mask at 1, so this
        // returns the mask drawable.
        return (Shapeable) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
    }

    /**
     * true gives layer 0, the surface stroke; false gives layer 1, the background. The casts
     * assume a ripple built by updateInternalBackground. Any other background layout throws
     * ClassCastException.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean surfaceStroke) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceStroke ? 1 : 0);
    }

}
