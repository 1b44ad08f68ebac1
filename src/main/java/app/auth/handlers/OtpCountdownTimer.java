/*
 * Counts down 31 seconds in one-second ticks, writing the whole seconds left into a timer label;
 * when time runs out it turns that label black with the text "Time Out" and makes the resend view
 * visible.
 */
package app.auth.handlers;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

final public class OtpCountdownTimer extends CountDownTimer {
    public final TextView timerText;
    public final TextView resendView;

    public OtpCountdownTimer(TextView timerText, TextView resendView) {
        // The total is 31000 ms and the interval is 1000 ms. Integer division in onTick means
        // 30999 ms left shows as "30 Second".
        super(31000L, 1000L);
        this.timerText = timerText;
        this.resendView = resendView;
    }

    @Override
    public void onFinish() {
        var timer = this.timerText;
        if (timer != null) {
            timer.setTextColor(Color.BLACK);
        }

        timer = this.timerText;
        if (timer != null) {
            timer.setText("Time Out");
        }

        if (this.resendView != null) this.resendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        var timer = this.timerText;
        if (timer != null) {
            String secondsLeft = String.valueOf(millisUntilFinished / 1000L) + " Second";
            timer.setText(secondsLeft);
        }

    }
}
