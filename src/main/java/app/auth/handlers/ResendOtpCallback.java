/*
 * Only a "true" status reaches setOtp, so a refused resend leaves the earlier OTP in place and
 * shows a fixed error text rather than the server's msg. A non-successful HTTP reply changes
 * nothing but the loading state, which every outcome, network failure included, turns off.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A resent OTP for OtpWindow: it replaces the one kept in otp, and the server's message is shown. */
public final class ResendOtpCallback implements Callback<JsonObject> {
    public final OtpWindow window;

    public ResendOtpCallback(OtpWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            // msg is read before the status check but shown only on success; with no body it
            // becomes "null".
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
                window.setOtp(String.valueOf(body.get("otp")).replace("\"", ""));
                Toast.makeText(window.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(window.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            }
        }
        window.setLoading(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        window.setLoading(false);
    }
}
