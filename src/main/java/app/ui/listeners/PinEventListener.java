package app.ui.listeners;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.goodiebag.pinview.Pinview;

/**
 * OtpWindow's pin field, told when all digits are in. The OTP the server sent goes on as the Go
 * button does; a wrong one costs one of maxRetries, vibrates and clears the field; with none left
 * the window closes without a result.
 */
public final class PinEventListener implements Pinview.PinViewEventListener {
    public final int kind;
    public final OtpWindow window;

    public PinEventListener(int kind, OtpWindow window) {
        this.kind = kind;
        this.window = window;
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        if (pinview.getValue().equals(window.getOtp())) {
            window.goBT.performClick();
            return;
        }
        window.setMaxRetries(window.getMaxRetries() - 1);
        window.vibrate();
        if (window.getMaxRetries() <= 0) {
            Toast.makeText(window, "Invalid OTP! No attempt left", Toast.LENGTH_LONG).show();
            window.finish();
            return;
        }
        Toast.makeText(window, "Invalid OTP! You have " + window.getMaxRetries() + " attempt left", Toast.LENGTH_LONG).show();
        pinview.setValue("");
    }
}
