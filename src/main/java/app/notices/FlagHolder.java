/*
 * Holds a single mutable boolean that is set at construction and may be changed later.
 */
package app.notices;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
