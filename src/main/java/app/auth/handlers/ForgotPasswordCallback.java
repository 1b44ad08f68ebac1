/*
 * Handles the reply to the password-reset request. It hides the progress indicator and shows the
 * server's message as a toast. On a "true" status it also finishes ForgotPuranaPassword.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The reset of a forgotten password: the server's message is shown; once changed, back to Login. */
public final class ForgotPasswordCallback implements Callback<JsonObject> {
    public final ForgotPuranaPassword activity;

    public ForgotPasswordCallback(ForgotPuranaPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The indicator is hidden first, so an HTTP error that returns early still clears it.
        activity.setProgressVisible(false);
        if (!response.isSuccessful()) {
            return;
        }
        JsonObject body = response.body();
        // The message is shown whatever the status, so a refusal is explained by the server's own
        // text.
        String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
        Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
            activity.finish();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network or conversion failures show fixed text and keep the reset screen open.
        Toast.makeText(activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setProgressVisible(false);
    }
}
