/*
 * Carries four public float edge values on a material EdgeTreatment.
 */
package app.bottombar;

public final class EdgeInsets extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float left;
    public float right;
    public float bottom;
    public float top;
}
