/*
 * Applies a resent registration OTP to SignUp. On a "true" status the code is kept in sentOtp and
 * written into otpText, and the server's msg is shown; any other status shows a fixed error.
 * Progress is turned off after a successful HTTP reply and after a network failure.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.auth.SignUp;

public final class SignUpResendOtpCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public SignUpResendOtpCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            // otp and msg are read before the status check; with no body each becomes "null", but
            // they are used only on success.
            String otp = String.valueOf(body != null ? body.get("otp") : null).replace("\"", "");
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            if (Intrinsics.areEqual(status, "true")) {
                // sentOtp is overwritten, so only the newest code counts.
                this.signUp.sentOtp = otp;
                this.signUp.otpText.setText(otp);
                Toast.makeText(this.signUp.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }

            this.signUp.showProgress(false);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
