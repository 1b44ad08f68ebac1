/*
 * Applies the contact-details reply to the SignUp screen. On a "true" status the WhatsApp number
 * goes into whatsAppNumber, where the WhatsApp listeners read it, and the call and Telegram
 * numbers go through SignUp's setters. All three are then copied into their text views. A
 * non-successful reply is logged to standard output and shown as a fixed error. Every path turns
 * progress off.
 */
package app.auth.handlers;

import android.widget.Toast;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.auth.SignUp;

final public class SignUpContactsCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public SignUpContactsCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            System.out.println(new StringBuilder("Contact Us: ").append(response.body()).toString());
            JsonObject body = response.body();
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");

            // Intrinsics.areEqual is Kotlin's null-tolerant equals; status cannot be null here
            // anyway, since String.valueOf turns a missing value into "null".
            if (Intrinsics.areEqual(status, "true")) {
                String whatsappNo = String.valueOf(body != null ? body.get("whatsapp_no") : null).replace("\"", "");
                signUp.whatsAppNumber = whatsappNo;
                // The contact row shows the numbers: WhatsApp, call (mobile_1) and Telegram (mobile_2).
                this.signUp.setDefaultContactNumber(String.valueOf(body.get("mobile_1")).replace("\"", ""));
                this.signUp.setDefaultTelegramNumber(String.valueOf(body.get("mobile_2")).replace("\"", ""));
                this.signUp.whatsAppNumberText.setText(whatsappNo);
                // The call and Telegram texts are read back through the getters, so they show
                // exactly what the setters stored.
                this.signUp.callNumberText.setText(this.signUp.getDefaultContactNumber());
                this.signUp.telegramNumberText.setText(this.signUp.getDefaultTelegramNumber());
                this.signUp.showProgress(false);

            } else {
                this.signUp.showProgress(false);
            }

        } else {
            // For a non-2xx reply the error body, message and code are printed on separate lines.
            System.out.println(new StringBuilder("Unable Data ").append(response.errorBody()).toString());
            System.out.println("Unable Data 2 " + response.message());
            System.out.println("Unable Data 3 " + response.code());
            Toast.makeText(this.signUp.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.signUp.showProgress(false);
        }
    }
    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
