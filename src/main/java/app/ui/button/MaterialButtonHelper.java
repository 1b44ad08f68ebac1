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

import j5.b_2;

import java.util.WeakHashMap;

import l0.o;
import l0.t_2;

import v4.g_2;
import v4.j_2;
import v4.n_2;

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
    public j_2 shapeAppearanceModel;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public g_2 maskDrawable;
    public boolean useSurfaceColor = false;

    public MaterialButtonHelper(MaterialButton button, j_2 shapeAppearanceModel) {
        this.hasCheckedState = false;
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Stores the model and pushes it to each drawable that exists. Before updateInternalBackground
     * has run, the getters return null and only the field changes.
     */
    public final void updateShapeAppearance(j_2 shapeAppearance) {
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
        WeakHashMap<View, t_2> weakHashMap = o.a;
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
        g_2 rippleShape = new g_2(this.shapeAppearanceModel);
        rippleShape.h(this.button.getContext());
        rippleShape.setTintList(this.backgroundTint);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            rippleShape.setTintMode(mode);
        }
        rippleShape.n.k = this.strokeWidth;
        rippleShape.invalidateSelf();
        ColorStateList strokeColor = this.strokeColor;
        g_2.b_2 state = rippleShape.n;
        // Compares references, so the state change is signalled only when a different list object
        // is set.
        if (state.d != strokeColor) {
            state.d = strokeColor;
            rippleShape.onStateChange(rippleShape.getState());
        }
        g_2 rippleShape2 = new g_2(this.shapeAppearanceModel);
        // The fill is transparent, so this layer only draws a stroke. The stroke is the surface
        // colour, or transparent (0) when useSurfaceColor is false.
        rippleShape2.setTint(0);
        rippleShape2.n.k = this.strokeWidth;
        rippleShape2.invalidateSelf();
        g_2.b_2 state2 = rippleShape2.n;
        ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? b_2.k(this.button, R.attr.colorSurface) : 0);
        if (state2.d != surfaceStroke) {
            state2.d = surfaceStroke;
            rippleShape2.onStateChange(rippleShape2.getState());
        }
        this.maskDrawable = new g_2(this.shapeAppearanceModel);
        // A fully opaque mask (-1 is 0xFFFFFFFF) limits the ripple to the shape.
        this.maskDrawable.setTint(-1);
        ColorStateList rippleColors = t4.a_2.a(this.rippleColor);
        Drawable drawable = new LayerDrawable(new Drawable[]{rippleShape2, rippleShape});
        InsetDrawable insetDrawable = new InsetDrawable(drawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        g_2 maskDrawable = this.maskDrawable;
        // The field is assigned first because getShapeDrawable below reads it.
        materialButton.setInternalBackground(this.rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, maskDrawable));
        g_2 shapeDrawable = getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.i(this.elevation);
        }
    }

    /**
     * Reapplies stroke width and colours to the existing drawables. The foreground is updated only
     * when the background drawable exists.
     */
    public final void updateStrokeColors() {
        g_2 background = getShapeDrawable(false);
        g_2 foreground = getShapeDrawable(true);
        if (background != null) {
            background.n.k = this.strokeWidth;
            background.invalidateSelf();
            ColorStateList strokeColor = this.strokeColor;
            g_2.b_2 state = background.n;
            if (state.d != strokeColor) {
                state.d = strokeColor;
                background.onStateChange(background.getState());
            }
            if (foreground != null) {
                foreground.n.k = this.strokeWidth;
                foreground.invalidateSelf();
                ColorStateList surfaceStroke = ColorStateList.valueOf(this.useSurfaceColor ? b_2.k(this.button, R.attr.colorSurface) : 0);
                g_2.b_2 foregroundState = foreground.n;
                if (foregroundState.d != surfaceStroke) {
                    foregroundState.d = surfaceStroke;
                    foreground.onStateChange(foreground.getState());
                }
            }
        }
    }

    /**
     * Returns null when the ripple has one layer or none. Otherwise it returns layer 2 if present,
     * else layer 1, cast to n_2.
     */
    public final n_2 getRippleShape() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        return (n_2) (this.rippleDrawable.getNumberOfLayers() > 2 ? this.rippleDrawable.getDrawable(2) : this.rippleDrawable.getDrawable(1));
    }

    /**
     * false selects layer 1, the tinted drawable; true selects layer 0, the stroke-only one. Layer
     * 0 must be an InsetDrawable wrapping a LayerDrawable, or the casts throw.
     */
    public final g_2 getShapeDrawable(boolean isForeground) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        return (g_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isForeground ? 1 : 0);
    }

}
