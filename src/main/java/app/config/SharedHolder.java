/*
 * Exposes one ShapeAppearancePathProvider, created at class initialization, for all callers to
 * share.
 */
package app.config;

import com.google.android.material.shape.ShapeAppearancePathProvider;

public final class SharedHolder {
    public static final ShapeAppearancePathProvider sharedInstance = new ShapeAppearancePathProvider();
}
