/*
 * Turns the server's reply to an OTP request into OtpWindow state. A "true" status hands the
 * returned otp to setOtp, and any other status shows the server's msg. A non-successful HTTP reply
 * shows nothing. Every path, network failure included, turns the window's loading state off.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The OTP OtpWindow asked for (wallet callers): kept in otp, to be compared with what is typed. */
public final class OtpRequestCallback implements Callback<JsonObject> {
    public final OtpWindow window;

    public OtpRequestCallback(OtpWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            // Gson prints JSON strings with their quotes, so these are stripped first:
            // {"status":true} and {"status":"true"} both give "true", and a missing body or key
            // gives "null".
            if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
                window.setOtp(String.valueOf(body.get("otp")).replace("\"", ""));
            } else {
                Toast.makeText(window.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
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
