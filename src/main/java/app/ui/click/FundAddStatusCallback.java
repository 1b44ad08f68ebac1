package app.ui.click;

import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;

import kotlin.jvm.internal.Intrinsics;

public final class FundAddStatusCallback implements Callback<JsonObject> {
    public final FundAdd activity;

    public FundAddStatusCallback(final FundAdd activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        // Both branches hide the progress view. The else branch also logs and shows a message.
        if (response.isSuccessful()) {
            // Handle successful response
            String message = new StringBuilder("Contact Us: ").append(response.body()).toString();
            System.out.println(message);
            JsonObject body = response.body();
            // A missing status becomes "null" and never equals "true".
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            body = response.body();
            String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            if (Intrinsics.areEqual(status, "true")) {
                body = response.body();
                String.valueOf(body != null ? body.get("whatsapp_no") : null).replace("\"", "");
            }
            activity.setProgressVisible(false);
        } else {
            // Handle unsuccessful response
            String errorText = new StringBuilder("Unable Data ").append(response.errorBody()).toString();
            System.out.println(errorText);
            // response.raw() must be non-null here, or this line throws.
            errorText = "Unable Data 2 " + response.message();
            System.out.println(errorText);
            errorText = "Unable Data 3 " + response.code();
            System.out.println(errorText);
            Toast.makeText(this.activity.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            activity.setProgressVisible(false);
        }
    }

    // Called when the API call fails
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Handle API call failure
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setProgressVisible(false);
    }
}
