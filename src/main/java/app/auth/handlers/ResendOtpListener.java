package app.auth.handlers;

import android.view.View;
import android.widget.TextView;

import com.belsavel.RajlaxmiMatka.auth.SignUp;
import com.google.gson.JsonObject;

import app.network.ApiClient;

/**
 * "Resend OTP" in SignUp's OTP sheet: hides itself, restarts the countdown and asks the server for
 * a new OTP for the same mobile; SignUpResendOtpCallback keeps the new one.
 */
public final class ResendOtpListener implements View.OnClickListener {
    public final TextView resendView;
    public final SignUp signUp;
    public final TextView timer;
    public final int kind;

    public ResendOtpListener(TextView resendView, SignUp signUp, TextView timer, int kind) {
        this.resendView = resendView;
        this.signUp = signUp;
        this.timer = timer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        resendView.setVisibility(View.INVISIBLE);
        new OtpCountdownTimer(timer, resendView).start();
        signUp.showProgress(true);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        body.addProperty("mobile", signUp.mobileNumber);
        // still an OTP for a new account
        body.addProperty("otp_for", "1");
        ApiClient.getService().requestOtp(body).enqueue(new SignUpResendOtpCallback(signUp));
    }
}
