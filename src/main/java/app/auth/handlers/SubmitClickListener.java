package app.auth.handlers;

import android.view.View;

import com.belsavel.RajlaxmiMatka.auth.SignUp;
import com.google.gson.JsonObject;

import app.network.ApiClient;

/**
 * SignUp's sign-up button (0): checks the form, keeps the mobile in mobileNumber and asks the
 * server for a registration OTP; SendOtpCallback then opens the OTP sheet. The Telegram row (1)
 * opens the Telegram contact.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SignUp signUp;
    public final int kind;

    public SubmitClickListener(SignUp signUp, int kind) {
        this.signUp = signUp;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            LoginButtonListener.openTelegram(signUp, signUp.getDefaultTelegramNumber());
            return;
        }
        String name = signUp.getUsernameInput().getText().toString().trim();
        String phone = signUp.getPhoneInput().getText().toString().trim();
        String password = signUp.getPasswordInput().getText().toString().trim();
        String mPin = signUp.mPinInput.getText().toString().trim();
        if (name.isEmpty()) {
            signUp.getUsernameInput().setError("Enter Name");
        } else if (phone.length() != 10) {
            signUp.getPhoneInput().setError("Invalid Number");
        } else if (password.isEmpty()) {
            signUp.getPasswordInput().setError("Enter Password");
        } else if (mPin.length() != 4) {
            signUp.mPinInput.setError("Enter 4 digit mPin");
        } else {
            signUp.mobileNumber = phone;
            signUp.showProgress(true);
            JsonObject body = new JsonObject();
            body.addProperty("app_key", "YOUR_APP_KEY");
            body.addProperty("env_type", "Prod");
            body.addProperty("mobile", phone);
            // "1": an OTP for a new account (forgot password asks with "2")
            body.addProperty("otp_for", "1");
            ApiClient.getService().requestOtp(body).enqueue(new SendOtpCallback(signUp));
        }
    }
}
