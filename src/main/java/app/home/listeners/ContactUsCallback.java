package app.home.listeners;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the contact details reply for the security pin screen. Only the WhatsApp number is
 * stored on the screen.
 */
public final class ContactUsCallback implements Callback<JsonObject> {
    public final SecurityPinWaliScreen screen;

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // On a connection failure the user sees a toast and the progress indicator is hidden.
        Toast.makeText(this.screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.screen.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String str1 = "\"";
        // When the check fails, diagnostics from the response are printed to standard output, a
        // toast is shown and the progress indicator is hidden.
        if (!response.isSuccessful()) {
            System.out.println((Object) ("Unable Data " + response.errorBody()));
            System.out.println((Object) ("Unable Data 2 " + response.message()));
            System.out.println((Object) ("Unable Data 3 " + response.code()));
            Toast.makeText(this.screen.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.screen.showProgress(false);
            return;
        }
        // The whole body is printed to standard output before parsing.
        System.out.println((Object) ("Contact Us: " + response.body()));
        // Values arrive as JSON literals, so the surrounding quotes are stripped.
        JsonObject jsonObjectHeaders = response.body();
        // With no body, String.valueOf(null) gives "null", which never equals "true", so the else
        // branch runs.
        String string = String.valueOf(jsonObjectHeaders != null ? jsonObjectHeaders.get("status") : null).replace("\"", "");
        JsonObject jsonObjectHeaders2 = response.body();
        String.valueOf(jsonObjectHeaders2 != null ? jsonObjectHeaders2.get("msg") : null).replace(str1, "");
        if (Intrinsics.areEqual(string, "true")) {
            JsonObject jsonObjectHeaders3 = response.body();
            String.valueOf(jsonObjectHeaders3 != null ? jsonObjectHeaders3.get("mobile_1") : null).replace(str1, "");
            JsonObject jsonObjectHeaders4 = response.body();
            String.valueOf(jsonObjectHeaders4 != null ? jsonObjectHeaders4.get("mobile_2") : null).replace(str1, "");
            JsonObject jsonObjectHeaders5 = response.body();
            String.valueOf(jsonObjectHeaders5 != null ? jsonObjectHeaders5.get("email_1") : null).replace(str1, "");
            JsonObject jsonObjectHeaders6 = response.body();
            String whatsApp = String.valueOf(jsonObjectHeaders6 != null ? jsonObjectHeaders6.get("whatsapp_no") : null).replace(str1, "");
            JsonObject jsonObjectHeaders7 = response.body();
            String.valueOf(jsonObjectHeaders7 != null ? jsonObjectHeaders7.get("facebook") : null).replace(str1, "");
            JsonObject jsonObjectHeaders8 = response.body();
            String.valueOf(jsonObjectHeaders8 != null ? jsonObjectHeaders8.get("instagram") : null).replace(str1, "");
            JsonObject jsonObjectHeaders9 = response.body();
            String.valueOf(jsonObjectHeaders9 != null ? jsonObjectHeaders9.get("youtube") : null).replace(str1, "");
            SecurityPinWaliScreen securityPinWaliScreen = this.screen;
            // whatsappMobileNumber receives the value with its quotes removed. For example,
            // "whatsapp_no":"12345" stores 12345.
            securityPinWaliScreen.whatsappMobileNumber = whatsApp;
            securityPinWaliScreen.showProgress(false);
        } else {
            SecurityPinWaliScreen securityPinWaliScreen22 = this.screen;
            int iDEFAULT_STATE2 = SecurityPinWaliScreen.DEFAULT_STATE;
            // A status other than "true" only hides the progress indicator. The user sees no
            // message, and whatsappMobileNumber keeps its earlier value.
            securityPinWaliScreen22.showProgress(false);
        }
    }

    public ContactUsCallback(SecurityPinWaliScreen securityPinWaliScreen) {
        this.screen = securityPinWaliScreen;
    }
}
