/*
 * Runs a 31-second countdown on two text views, ticking once a second. Each tick writes the whole
 * seconds left. When time runs out, the timer text turns red and reads "Time Out", and the resend
 * view is shown. Nothing runs until start() is called.
 */
package app.auth.handlers;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.belsavel.RajlaxmiMatka.auth.OtpWindow;

final public class OtpTimer extends CountDownTimer {
    public final TextView timerText;
    public final TextView resendView;

    public OtpTimer(TextView timerText, TextView resendView) {
        super(31000L, 1000L);
        this.timerText = timerText;
        this.resendView = resendView;
    }

    /** The OTP window's own countdown: its timer text, then its resend link once time is out. */
    public OtpTimer(OtpWindow window) {
        this(window.otpTimer, window.resendOtpTV);
    }

    @Override
    public void onFinish() {
        var timer = this.timerText;
        if (timer != null) {
            timer.setTextColor(Color.RED);
        }

        timer = this.timerText;
        if (timer != null) {
            timer.setText("Time Out");
        }

        resendView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        var timer = this.timerText;
        if (timer != null) {
            // Integer division truncates, so 30999 ms left shows "30 Second".
            String secondsLeft = String.valueOf(millisUntilFinished / 1000L) + " Second";
            timer.setText(secondsLeft);
        }

    }
}
