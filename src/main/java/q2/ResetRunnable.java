package q2;

/**
 * Posted 200 ms after FundWithdraw's "not processed" snackbar, like FlagResetRunnable: kind is
 * stored and run does nothing.
 */
public final class ResetRunnable implements Runnable {
    public final int kind;

    public ResetRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Does nothing for any kind.
    }
}
