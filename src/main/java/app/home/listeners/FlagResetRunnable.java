package app.home.listeners;

/**
 * kind is stored, but run never reads it, so every instance behaves the same.
 */
public final class FlagResetRunnable implements Runnable {
    public final int kind;

    public FlagResetRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Does nothing for any kind.
    }
}
