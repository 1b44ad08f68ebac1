/*
 * Holds settings in a map with a loaded flag and reads the assetOnlyUpdates boolean from it.
 */
package app.config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigStore {
    public final HashMap<String, Object> values = new HashMap<>();
    public final AtomicBoolean loaded = new AtomicBoolean(false);

    public synchronized boolean isAssetOnlyUpdates() {
        // Until loaded is true, the entry is overwritten with false before the read, so the result
        // is false; once loaded, a missing or non-Boolean value also yields false.
        if (!loaded.get()) {
            synchronized (this) {
                values.put("assetOnlyUpdates", false);
            }
        }
        Object value = values.get("assetOnlyUpdates");
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return false;
    }
}
