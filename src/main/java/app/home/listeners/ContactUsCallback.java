/*
 * Handles the Retrofit reply to a request whose JSON body holds a status flag and contact fields,
 * on behalf of a SecurityPinWaliScreen. A connection failure or a non-success HTTP code shows a
 * toast. A success whose status reads "true" copies whatsapp_no into the screen's
 * whatsappMobileNumber. Every path ends by calling showProgress(false) on the screen.
 */
package app.home.listeners;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ContactUsCallback implements Callback<JsonObject> {
    /**
     * Every toast and state change goes through this screen, which is fixed at construction.
     */
    public final SecurityPinWaliScreen screen;

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Any throwable passed here gives the same connectivity message, whatever its cause.
        Toast.makeText(this.screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.screen.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // When the check fails, diagnostics from the response are printed to standard output, a
        // toast is shown and the progress indicator is hidden.
        if (!response.isSuccessful()) {
            System.out.println("Unable Data " + response.errorBody());
            System.out.println("Unable Data 2 " + response.message());
            System.out.println("Unable Data 3 " + response.code());
            Toast.makeText(this.screen.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.screen.showProgress(false);
            return;
        }
        System.out.println("Contact Us: " + response.body());
        // Values arrive as JSON literals, so the surrounding quotes are stripped.
        JsonObject body = response.body();
        // A null body makes String.valueOf yield "null", which never equals "true", so the else
        // branch runs. A JSON string "true" and a JSON boolean true both print as true once the
        // quotes are removed, so either form matches.
        String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
        String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
        if (Intrinsics.areEqual(status, "true")) {
            String.valueOf(body != null ? body.get("mobile_1") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("mobile_2") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("email_1") : null).replace("\"", "");
            String whatsApp = String.valueOf(body != null ? body.get("whatsapp_no") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("facebook") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("instagram") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("youtube") : null).replace("\"", "");
            // A reply without whatsapp_no stores the text "null" here, because get returns null
            // and String.valueOf turns it into "null".
            this.screen.whatsappMobileNumber = whatsApp;
            this.screen.showProgress(false);
        } else {
            // msg is not shown on this path, only the progress indicator is hidden.
            this.screen.showProgress(false);
        }
    }

    public ContactUsCallback(SecurityPinWaliScreen securityPinWaliScreen) {
        this.screen = securityPinWaliScreen;
    }
}
