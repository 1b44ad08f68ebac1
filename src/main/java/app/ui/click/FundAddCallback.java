/*
 * Handles the reply to the fund-add request for the FundAdd screen. A non-2xx reply shows a toast.
 * Otherwise the msg field is shown in a green snackbar when status is true, or a red one when it
 * is not. On success, a payment_url in data.result is stored on the activity and opened with an
 * ACTION_VIEW intent. Each outcome, including network failure, ends by hiding the progress view.
 */
package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;

import kotlin.jvm.internal.Intrinsics;

public final class FundAddCallback implements Callback<JsonObject> {
    public final FundAdd activity;

    public FundAddCallback(final FundAdd activity) {
        this.activity = activity;
    }

    // Called when the API call returns a response
    @Override
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        // A failed reply shows a message and hides the progress view.
        if (!response.isSuccessful()) {
            Toast.makeText(this.activity.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.activity.setProgressVisible(false);
            return;

        }

        JsonObject body = response.body();

        // String.valueOf gives the element's JSON text, so a string comes with quotes that replace
        // removes. Example: "Done" becomes Done. A missing body or key gives the text null.
        String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");

        // Check if API call was successful and handle response
        if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {

            this.activity.showSnackbar(Color.GREEN, msg);

            // When present, data and result must be JSON objects, or the casts throw.
            JsonObject data = body != null ? (JsonObject) body.get("data") : null;
            JsonObject result = data != null ? (JsonObject) data.get("result") : null;

            JsonElement paymentUrlElement;
            // If there is no payment_url, only the success snackbar is shown and no app is opened.
            String paymentUrl = result != null && (paymentUrlElement = result.get("payment_url")) != null ? paymentUrlElement.getAsString() : null;
            if (paymentUrl != null) {
                // Kept on the activity so the screen can use the payment link later.
                this.activity.paymentUrl = paymentUrl;
                String url = this.activity.paymentUrl;
                if (url == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Payment_upi_payment_id");
                    throw null;
                }
                Uri uri = Uri.parse(url);
                // Any app that handles ACTION_VIEW for the URL may open it. When no app does, the
                // payment cannot start and the screen says so.
                Intent tempIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    this.activity.startActivity(tempIntent);
                } catch (ActivityNotFoundException e) {
                    this.activity.showSnackbar(Color.RED, "Payment Failed");
                }
            }
        } else {
            this.activity.showSnackbar(Color.RED, msg);

        }
        this.activity.setProgressVisible(false);

    }

    // Handle API call failure
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        // Runs for transport errors, not HTTP errors. Each check throws if its argument is null.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

        this.activity.setProgressVisible(false);
    }
}
