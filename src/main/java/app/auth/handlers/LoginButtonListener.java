/*
 * Dispatches Login's contact and login clicks by kind. Kinds 0 and 2 hand off to the WhatsApp and
 * Telegram helpers, using values that LoginContactsCallback stored on Login; any other kind runs
 * the login. Logging in validates both fields, records the mobile on Login, shows progress and
 * posts a JSON body through ApiClient. The anonymous callback hides progress, then either opens
 * the PIN screen or toasts the server's message.
 */
package app.auth.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.belsavel.RajlaxmiMatka.auth.Login;
import com.google.gson.JsonObject;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login's WhatsApp icon (0), login button (1) and Telegram row (2). Logging in checks both fields,
 * sends mobile, password and device id, and on success opens the security PIN screen with the
 * user's name, token and mobile; the server's message is shown when it refuses.
 */
public final class LoginButtonListener implements View.OnClickListener {
    public final Login login;
    /**
     * Any value other than 0 and 2 runs the login, not only 1.
     */
    public final int kind;

    public LoginButtonListener(Login login, int kind) {
        this.login = login;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // contactText is filled by LoginContactsCallback; a tap before that reply arrives
            // passes whatever Login held before it.
            WhatsAppClickListener.openWhatsApp(login, login.contactText);
        } else if (kind == 2) {
            openTelegram(login, login.telegramText);
        } else {
            logIn();
        }
    }

    private void logIn() {
        // Both fields are trimmed, so input of only spaces counts as empty.
        String mobile = login.phoneEditText.getText().toString().trim();
        String password = login.getPasswordET().getText().toString().trim();
        // The mobile is checked first, so with both fields empty only the mobile error is shown.
        if (mobile.isEmpty()) {
            login.phoneEditText.setError("Enter Mobile Number");
            return;
        }
        if (password.isEmpty()) {
            login.getPasswordET().setError("Enter Password");
            return;
        }
        // The mobile is kept on Login before the request is sent, so it stays set even when the
        // login then fails.
        login.userPhone = mobile;
        login.showProgress(true);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        body.addProperty("mobile", mobile);
        body.addProperty("password", password);
        body.addProperty("device_id", Settings.Secure.getString(login.getContentResolver(), Settings.Secure.ANDROID_ID));
        ApiClient.getService().login(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                login.showProgress(false);
                // Progress is already hidden, so an HTTP error ends quietly with no toast.
                if (!response.isSuccessful()) {
                    return;
                }
                JsonObject reply = response.body();
                String msg = String.valueOf(reply != null ? reply.get("msg") : null).replace("\"", "");
                // On success the message goes to the PIN screen as an extra instead of a toast,
                // and Login itself is not finished.
                if (String.valueOf(reply != null ? reply.get("status") : null).replace("\"", "").equals("true")) {
                    Intent intent = new Intent(login, SecurityPinWaliScreen.class);
                    // Each field has its JSON quotes stripped; a missing field arrives at the PIN
                    // screen as the text "null".
                    intent.putExtra("user_name", String.valueOf(reply.get("user_name")).replace("\"", ""));
                    intent.putExtra("unique_token", String.valueOf(reply.get("unique_token")).replace("\"", ""));
                    intent.putExtra("mobile", String.valueOf(reply.get("mobile")).replace("\"", ""));
                    intent.putExtra("msg", msg);
                    login.startActivity(intent);
                } else {
                    Toast.makeText(login.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed call leaves the user on Login with the entered fields intact.
                Toast.makeText(login.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
                login.showProgress(false);
            }
        });
    }

    /**
     * The Telegram contact: in Telegram (or Telegram X) when installed, else the web link.
     */
    public static void openTelegram(Activity activity, String handle) {
        Intent intent;
        try {
            // getPackageInfo throws when the package is absent, and that is how each fallback is
            // chosen. For example, with neither app installed the handle goes into the telegram.me
            // web link.
            activity.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + handle));
        } catch (Exception e) {
            try {
                activity.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=" + handle));
            } catch (Exception e2) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.telegram.me/" + handle));
            }
        }
        activity.startActivity(intent);
    }
}
