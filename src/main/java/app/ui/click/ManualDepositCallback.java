/*
 * Handles the reply that supplies the manual-deposit QR code. On a 2xx reply with status "true",
 * it takes the first entry of the qrcode array. It shows that entry's upi_id and loads its image
 * into the qrcode view from the API base URL plus /uploads/qrcode/. Any other status hides the
 * submit button. The msg field is then shown as a toast and loading is turned off. Non-2xx replies
 * and network failures show a generic toast and also turn loading off.
 */
package app.ui.click;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit;

import app.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class ManualDepositCallback implements Callback<JsonObject> {
    public final ManualDeposit activity;

    public ManualDepositCallback(final ManualDeposit activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (response.isSuccessful()) {
            String logText = new StringBuilder("Get QrCode Res: ").append(response.body()).toString();
            System.out.println(logText);
            JsonObject body = response.body();
            JsonElement statusElement;
            // getAsString() gives the raw string, so there is no quote stripping. A missing status yields
            // null, which fails the "true" comparison.
            String success = body != null && (statusElement = body.get("status")) != null ? statusElement.getAsString() : null;
            body = response.body();
            JsonElement msgElement;
            String message = body != null && (msgElement = body.get("msg")) != null ? msgElement.getAsString() : null;
            logText = new StringBuilder("JSON Res: ").append(response.body()).toString();
            System.out.println(logText);

            if (Intrinsics.areEqual(success, "true")) {
                // Returns null when qrcode is absent and throws ClassCastException when it is not
                // an array.
                JsonArray dataArray = response.body() != null ? response.body().getAsJsonArray("qrcode") : null;
                // A missing or empty array shows no QR code and leaves the submit button visible,
                // but the toast still appears.
                if (dataArray != null && dataArray.size() > 0) {
                    // Only the first entry is used; any others are ignored.
                    JsonObject firstObject = dataArray.get(0).getAsJsonObject();

                    // The entry must have qrcode_image and upi_id, or getAsString is called on
                    // null and throws.
                    String qrcodeImageUrl = firstObject.get("qrcode_image").getAsString();

                    String upiId = firstObject.get("upi_id").getAsString();
                    TextView upiTextView = this.activity.upiTextView;
                    // The view must be set up before this reply arrives, or this throws.
                    if (upiTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
                        throw null;
                    }
                    upiTextView.setText(upiId);
                    StringBuilder builder = new StringBuilder().append("qrcodeImageUrl ");
                    logText = builder.append(upiTextView).toString();
                    System.out.println(logText);

                    // Load the QR code image into the ImageView
                    RequestCreator imageRequest = Picasso.get().load(System.getProperty("api.base.url", ApiClient.DEFAULT_BASE_URL) + "/uploads/qrcode/" + qrcodeImageUrl);
                    ImageView qrcodeView = this.activity.qrcode;
                    if (qrcodeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("qrcode");
                        throw null;
                    }
                    // Picasso loads the image asynchronously. The null callback means no success
                    // or error handling.
                    imageRequest.into(qrcodeView, null);
                }
            } else {
                View submitButton = this.activity.submitButton;
                if (submitButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
                // The button is only hidden here. A later true status does not show it again.
                submitButton.setVisibility(View.GONE);
            }

            // Shown for true and false statuses alike.
            Toast.makeText(this.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            this.activity.setLoading(false);
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.activity.setLoading(false);
        }
    }

    // Called if the API call fails
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        // A transport failure also turns loading off, so the screen does not stay in its loading
        // state.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.activity.setLoading(false);

    }
}
