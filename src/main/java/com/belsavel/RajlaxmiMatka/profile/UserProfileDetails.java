/*
 * Loads the profile in onCreate and keeps the loaded Paytm and Google Pay numbers in paytmNumber
 * and googlePayNumber, so a later save can tell which payout numbers changed. saveProfile checks
 * the fields and sends the name, email and mobile. Only after a "true" reply does it start one
 * payout-number request per changed number, then lock the fields and hide Save. Every request body
 * comes from body(), which adds the session's unique token. showProgress blocks touches during the
 * profile calls; the payout-number calls run without it and report nothing.
 */
package com.belsavel.RajlaxmiMatka.profile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.session.Session;
import app.ui.click.ClickHandler;

import com.belsavel.RajlaxmiMatka.R;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: name, mobile, email and the Paytm and Google Pay numbers from the profile call. Edit (ClickHandler 9) unlocks the fields and shows Save; Save sends
 * the name to the server and each changed payout number to the payout-number call.
 */
public final class UserProfileDetails extends AppCompatActivity {
    public EditText nameField;
    public EditText phoneField;
    public EditText paytmEd;
    public EditText googleEd;
    public TextView emailText;
    public View saveButton;
    public View editButton;
    public ImageView backButton;
    public View progressBar;
    public Session session;
    /**
     * Shown read-only and sent back unchanged with each update.
     */
    public String email = "";
    /**
     * The last payout numbers known to be saved: set on load and on each "true" payout reply.
     */
    public String paytmNumber = "";
    public String googlePayNumber = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        session = new Session(getApplicationContext(), 6);
        nameField = findViewById(R.id.profile_name);
        phoneField = findViewById(R.id.profile_phone);
        emailText = findViewById(R.id.profile_email);
        paytmEd = findViewById(R.id.profile_paytm);
        googleEd = findViewById(R.id.profile_google);
        saveButton = findViewById(R.id.profile_save);
        editButton = findViewById(R.id.profile_edit);
        backButton = findViewById(R.id.userbackbut);
        progressBar = findViewById(R.id.progressbar2);

        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        editButton.setOnClickListener(new ClickHandler(this, 9));
        saveButton.setOnClickListener(v -> saveProfile());
        loadProfile();
    }

    private JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        body.addProperty("unique_token", session.getUniqueToken());
        return body;
    }

    private static String text(JsonObject reply, String key) {
        // A JSON string "true" comes back as "true". A missing key or a JSON null gives the text
        // "null".
        return String.valueOf(reply.get(key)).replace("\"", "");
    }

    public final void loadProfile() {
        showProgress(true);
        ApiClient.getService().fetchProfile(body()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                showProgress(false);
                JsonObject reply = response.body();
                if (!response.isSuccessful() || reply == null) return;
                if (!text(reply, "status").equals("true")) {
                    Toast.makeText(getApplicationContext(), text(reply, "msg"), Toast.LENGTH_LONG).show();
                    return;
                }
                nameField.setText(text(reply, "user_name"));
                phoneField.setText(text(reply, "mobile"));
                email = text(reply, "email");
                emailText.setText(email);
                paytmNumber = text(reply, "paytm_number");
                googlePayNumber = text(reply, "google_pay_number");
                paytmEd.setText(paytmNumber);
                googleEd.setText(googlePayNumber);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void saveProfile() {
        // Only the name is trimmed; the other fields are used as typed.
        String name = nameField.getText().toString().trim();
        String phone = phoneField.getText().toString();
        String paytm = paytmEd.getText().toString();
        String google = googleEd.getText().toString();
        if (name.isEmpty()) {
            nameField.setError("Can't be empty!");
            return;
        }
        // Only a minimum length is checked: "98765" fails, and anything ten or more characters
        // long passes.
        if (phone.length() < 10) {
            phoneField.setError("Invalid number!");
            return;
        }
        // The payout numbers are optional. Empty skips the check; otherwise the same minimum
        // length as the mobile applies.
        if (!paytm.isEmpty() && paytm.length() < 10) {
            paytmEd.setError("Invalid number!");
            return;
        }
        if (!google.isEmpty() && google.length() < 10) {
            googleEd.setError("Invalid number!");
            return;
        }
        showProgress(true);
        JsonObject body = body();
        body.addProperty("user_name", name);
        // The email comes from the loaded value, not from an editable field.
        body.addProperty("email", email);
        body.addProperty("mobile", phone);
        ApiClient.getService().updateProfile(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                showProgress(false);
                JsonObject reply = response.body();
                if (!response.isSuccessful() || reply == null) return;
                // The server's msg is shown whatever the status.
                Toast.makeText(getApplicationContext(), text(reply, "msg"), Toast.LENGTH_LONG).show();
                if (!text(reply, "status").equals("true")) return;
                // The stored name changes only after a "true" reply.
                session.setUserName(name);
                // A field that is empty or equal to the loaded number sends nothing, so clearing a
                // field never removes a saved number.
                if (!paytm.isEmpty() && !paytm.equals(paytmNumber)) saveNumber(paytm, "1");
                if (!google.isEmpty() && !google.equals(googlePayNumber)) saveNumber(google, "2");
                // Fields lock only on success; after an error status they stay editable for
                // another try.
                nameField.setEnabled(false);
                phoneField.setEnabled(false);
                paytmEd.setEnabled(false);
                googleEd.setEnabled(false);
                saveButton.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Saves one payout number the way Home's number dialog does ("1" Paytm, "2" Google Pay). */
    private void saveNumber(String number, String upiType) {
        JsonObject body = body();
        body.addProperty("upi_type", upiType);
        // Only the field for upiType carries the number; the others go out empty.
        body.addProperty("paytm_no", upiType.equals("1") ? number : "");
        body.addProperty("google_pay_no", upiType.equals("2") ? number : "");
        body.addProperty("phon_pay_no", "");
        ApiClient.getService().submitUpi(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject reply = response.body();
                if (reply != null && text(reply, "status").equals("true")) {
                    // The cached number changes only on "true", so after a failed save the next
                    // Save sends the number again if the field still differs.
                    if (upiType.equals("1")) paytmNumber = number;
                    else googlePayNumber = number;
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // Blocks every touch until showProgress(false) runs in a callback.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
