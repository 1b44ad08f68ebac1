/*
 * Handles the reply to Login's contact-details request. On a "true" status it stores the WhatsApp
 * and Telegram values on Login, where LoginButtonListener and LoginNavListener read them, and puts
 * the three numbers in their text views. The progress indicator is hidden after any 2xx reply and
 * after a failed call.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.Login;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Contact details for Login's contact row: the WhatsApp number (kept in contactText), the call
 * number and the Telegram contact (kept in telegramText) are shown, then touch is given back.
 */
public final class LoginContactsCallback implements Callback<JsonObject> {
    public final Login login;

    public LoginContactsCallback(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (!response.isSuccessful()) {
            System.out.println("Unable Data " + response.errorBody());
            return;
        }
        JsonObject body = response.body();
        if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
            // These two are kept as fields because the click listeners read them later. mobile_1
            // only goes into the view, and LoginCallListener reads it back from there.
            login.contactText = String.valueOf(body.get("whatsapp_no")).replace("\"", "");
            login.telegramText = String.valueOf(body.get("mobile_2")).replace("\"", "");
            login.whatsAppNumber.setText(login.contactText);
            login.callNumber.setText(String.valueOf(body.get("mobile_1")).replace("\"", ""));
            login.telegramNumber.setText(login.telegramText);
        }
        login.showProgress(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // On failure the contact views keep their previous text and the stored fields are not
        // changed.
        Toast.makeText(login.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        login.showProgress(false);
    }
}
