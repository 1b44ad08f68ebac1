/*
 * Checks whether a mobile number belongs to a user and marks the screen's mobile-number view. On a
 * 2xx reply, status true puts a check icon at the end of the view and anything else puts a close
 * icon. A non-2xx reply changes nothing. A network failure shows a toast.
 */
package app.ui.click;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;

import kotlin.jvm.internal.Intrinsics;

public final class FundTransferStatusCallback implements Callback<JsonObject> {
    public final FundTransfer transfer;

    public FundTransferStatusCallback(final FundTransfer transfer) {
        this.transfer = transfer;
    }

    // Called when the API call returns a response
    @Override
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (response.isSuccessful()) {

            JsonObject body = response.body();
            // The JSON text is quote-stripped, so a boolean true or the string "true" both match.
            // A missing body or key gives the text null, which counts as not found.
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            body = response.body();
            String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            TextView mobileView;
            if (status.equals("true")) {
                // User exists
                body = response.body();
                String.valueOf(body != null ? body.get("user_name") : null).replace("\"", "");
                mobileView = this.transfer.getMobileNumberView();
                // The arguments are left, top, right, bottom, and 0 means none. So only the
                // right-hand icon is set, and it replaces any earlier icon.
                mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_check_24, 0);
            } else {
                // User does not exist
                mobileView = this.transfer.getMobileNumberView();
                mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close_mobile_24, 0);

            }
        }
    }


    // Called when the API call fails
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        // On failure the icon is left as it was.
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Handle API call failure
        Toast.makeText(transfer.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

    }


}
