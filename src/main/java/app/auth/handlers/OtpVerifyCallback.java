/*
 * Reads the login reply for OtpWindow and, on a "true" status, fills the window's Session field by
 * field before starting Home. Quotes are stripped from each Gson value, so a missing field is
 * stored as the text "null". Loading is turned off after either status and after a network
 * failure.
 */
package app.auth.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The login OtpWindow makes right after registering: the user is stored in the session as logged
 * in and Home opens on a cleared task; a refusal shows the server's message.
 */
public final class OtpVerifyCallback implements Callback<JsonObject> {
    public final OtpWindow window;

    public OtpVerifyCallback(OtpWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!response.isSuccessful()) {
            return;
        }
        JsonObject body = response.body();
        String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
        if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
            // Each Session setter commits immediately, so all five values are on disk before Home
            // is started.
            window.session.setLoggedIn(true);
            window.session.setToken(String.valueOf(body.get("unique_token")).replace("\"", ""));
            window.session.setUserName(String.valueOf(body.get("user_name")).replace("\"", ""));
            window.session.setMobile(String.valueOf(body.get("mobile")).replace("\"", ""));
            window.session.setMobileNo(String.valueOf(body.get("mobile_no")).replace("\"", ""));
            Intent homeIntent = new Intent(window, Home.class);
            // NEW_TASK together with CLEAR_TASK finishes every activity of the current task, so
            // Back from Home cannot return to the OTP window.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            window.startActivity(homeIntent);
        } else {
            Toast.makeText(window.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
        window.setLoading(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        window.setLoading(false);
    }
}
