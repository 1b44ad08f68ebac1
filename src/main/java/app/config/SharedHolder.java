package app.config;

import v4.d_2;

public final class SharedHolder {
    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final d_2 sharedInstance = new d_2();
}
