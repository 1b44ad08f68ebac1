package app.home.listeners;

import android.widget.Toast;

import coroutine.Call;
import coroutine.Callback;
import coroutine.Response;

import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;

import v6.JsonObject;
import yd.Intrinsics;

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
        // When the check fails, diagnostics from the response are printed to standard output and
        // the method returns without hiding the progress indicator.
        if (!androidx.activity.result.a_2.l(call, "call", response, "response")) {
            System.out.println((Object) ("Unable Data " + response.c));
            System.out.println((Object) ("Unable Data 2 " + response.a.q));
            System.out.println((Object) ("Unable Data 3 " + response.a.p));
            return;
        }
        // The whole body is printed to standard output before parsing.
        System.out.println((Object) ("Contact Us: " + response.b));
        // Values arrive as JSON literals, so the surrounding quotes are stripped.
        JsonObject jsonObjectHeaders = response.b;
        // With no body, String.valueOf(null) gives "null", which never equals "true", so the else
        // branch runs.
        String string = fe.i.A(String.valueOf(jsonObjectHeaders != null ? jsonObjectHeaders.k("status") : null), "\"", "");
        JsonObject jsonObjectHeaders2 = response.b;
        fe.i.A(String.valueOf(jsonObjectHeaders2 != null ? jsonObjectHeaders2.k("msg") : null), str1, "");
        if (Intrinsics.areEqual(string, "true")) {
            JsonObject jsonObjectHeaders3 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders3 != null ? jsonObjectHeaders3.k("mobile_1") : null), str1, "");
            JsonObject jsonObjectHeaders4 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders4 != null ? jsonObjectHeaders4.k("mobile_2") : null), str1, "");
            JsonObject jsonObjectHeaders5 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders5 != null ? jsonObjectHeaders5.k("email_1") : null), str1, "");
            JsonObject jsonObjectHeaders6 = response.b;
            String whatsApp = fe.i.A(String.valueOf(jsonObjectHeaders6 != null ? jsonObjectHeaders6.k("whatsapp_no") : null), str1, "");
            JsonObject jsonObjectHeaders7 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders7 != null ? jsonObjectHeaders7.k("facebook") : null), str1, "");
            JsonObject jsonObjectHeaders8 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders8 != null ? jsonObjectHeaders8.k("instagram") : null), str1, "");
            JsonObject jsonObjectHeaders9 = response.b;
            fe.i.A(String.valueOf(jsonObjectHeaders9 != null ? jsonObjectHeaders9.k("youtube") : null), str1, "");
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
