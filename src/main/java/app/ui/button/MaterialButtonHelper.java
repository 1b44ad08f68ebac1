package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.belsavel.RajlaxmiMatka.R;

import com.google.android.material.color.MaterialColors;

import java.util.WeakHashMap;


import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Owns the button's internal background: a RippleDrawable whose content is an InsetDrawable around
 * a two-layer LayerDrawable, plus a mask. Every getter below depends on that nesting.
 */
public final class MaterialButtonHelper {
    public int cornerRadius;
    public boolean hasCheckedState;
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
    public boolean useSurfaceColor = false;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.hasCheckedState = false;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model and pushes it to each drawable that exists. Before updateInternalBackground
     * has run, the getters return null and only the field changes.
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
     * Swaps the top and bottom insets without moving the content. The old inset is taken out of
     * the padding and the new one added. Example: padding top 20 with inset 6, new inset 10, gives
     * padding top 24.
     */
    public final void updatePadding(int padTop, int padBottom) {
        MaterialButton materialButton = this.button;
        int newPaddingStart = materialButton.getPaddingStart();
        int newPaddingTop = this.button.getPaddingTop();
        int newPaddingEnd = this.button.getPaddingEnd();
        int newPaddingBottom = this.button.getPaddingBottom();
        int oldPaddingTop = this.insetTop;
        int oldPaddingBottom = this.insetBottom;
        this.insetBottom = padBottom;
        this.insetTop = padTop;
        // If the background was replaced from outside, only the padding follows the new insets.
        if (!this.backgroundOverwritten) {
            updateInternalBackground();
        }
        // Start and end padding are passed back unchanged.
        this.button.setPaddingRelative(newPaddingStart, (newPaddingTop + padTop) - oldPaddingTop, newPaddingEnd, (newPaddingBottom + padBottom) - oldPaddingBottom);
    }

    /**
     * Rebuilds every drawable from the current fields. Layer 0 is the stroke-only drawable and
     * layer 1 is the tinted one. getShapeDrawable relies on this order.
     */
    public final void updateInternalBackground() {
        MaterialButton materialButton = this.button;
        MaterialShapeDrawable rippleShape = new MaterialShapeDrawable(this.shapeAppearanceModel);
        rippleShape.initializeElevationOverlay(this.button.getContext());
        rippleShape.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            rippleShape.setTintMode(mode);
        }
        rippleShape.setStrokeWidth(this.strokeWidth);
        rippleShape.invalidateSelf();
        ColorStateList strokeColor = this.strokeColor;
        MaterialShapeDrawable state = rippleShape;
        // Compares references, so the state change is signalled only when a different list object
        // is set.
        if (state.getStrokeColor() != strokeColor) {
            state.setStrokeColor(strokeColor);
        }
        MaterialShapeDrawable rippleShape2 = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // The fill is transparent, so this layer only draws a stroke. The stroke is the surface
        // colour, or transparent (0) when useSurfaceColor is false.
        rippleShape2.setTint(0);
        rippleShape2.setStrokeWidth(this.strokeWidth);
        rippleShape2.invalidateSelf();
        MaterialShapeDrawable state2 = rippleShape2;
        ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
        if (state2.getStrokeColor() != surfaceStroke) {
            state2.setStrokeColor(surfaceStroke);
        }
        this.maskDrawable = new MaterialShapeDrawable(this.shapeAppearanceModel);
        // A fully opaque mask (-1 is 0xFFFFFFFF) limits the ripple to the shape.
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = com.google.android.material.ripple.RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
        Drawable drawable = new LayerDrawable(new Drawable[]{rippleShape2, rippleShape});
        InsetDrawable insetDrawable = new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        MaterialShapeDrawable maskDrawable = this.maskDrawable;
        // The field is assigned first because getShapeDrawable below reads it.
        materialButton.setBackground(this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, maskDrawable));
        MaterialShapeDrawable shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
        }
    }

    /**
     * Reapplies stroke width and colours to the existing drawables. The foreground is updated only
     * when the background drawable exists.
     */
    public final void updateStrokeColors() {
        MaterialShapeDrawable background = getShapeDrawable(false);
        MaterialShapeDrawable foreground = getShapeDrawable(true);
        if (background != null) {
            background.setStrokeWidth(this.strokeWidth);
            background.invalidateSelf();
            ColorStateList strokeColor = this.strokeColor;
            MaterialShapeDrawable state = background;
            if (state.getStrokeColor() != strokeColor) {
                state.setStrokeColor(strokeColor);
            }
            if (foreground != null) {
                foreground.setStrokeWidth(this.strokeWidth);
                foreground.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : 0);
                MaterialShapeDrawable foregroundState = foreground;
                if (foregroundState.getStrokeColor() != surfaceStroke) {
                    foregroundState.setStrokeColor(surfaceStroke);
                }
            }
        }
    }

    /**
     * Returns null when the ripple has one layer or none. Otherwise it returns layer 2 if present,
     * else layer 1, cast to n_2.
     */
    public final Shapeable getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return (Shapeable) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
    }

    /**
     * false selects layer 1, the tinted drawable; true selects layer 0, the stroke-only one. Layer
     * 0 must be an InsetDrawable wrapping a LayerDrawable, or the casts throw.
     */
    public final MaterialShapeDrawable getShapeDrawable(boolean isForeground) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isForeground ? 1 : 0);
    }

}
