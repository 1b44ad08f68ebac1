package tasks;

/**
 * Posted 200 ms after a snackbar.
 * kind is stored, but run never reads it, so every instance behaves the same.
 */
public final class DelayedSnackbarRunnable implements Runnable {
    public final int kind;

    public DelayedSnackbarRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Does nothing for any kind.
    }
}
