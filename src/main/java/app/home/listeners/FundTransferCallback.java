package app.home.listeners;

import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.Home;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads transfer limits into Home, showing a toast when the connection fails or the server reports
 * failure.
 */
public final class FundTransferCallback implements Callback<JsonObject> {
    public final Home home;

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.home.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

        this.home.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> apiResponse) {
        // If this check fails, a toast is shown, the progress indicator is hidden and the method
        // returns.
        if (!apiResponse.isSuccessful()) {
            Toast.makeText(this.home.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.home.showProgress(false);
            return;
        }
        // Values arrive as JSON literals, so the surrounding quotes are stripped.
        JsonObject body = apiResponse.body();
        // With no body, String.valueOf(null) gives "null". That never equals "true", so the else
        // branch shows "null" as the message.
        String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
        String message = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
        if (Intrinsics.areEqual(status, "true")) {
            String.valueOf(body != null ? body.get("wallet_amt") : null).replace("\"", "");
            String minTransfer = String.valueOf(body != null ? body.get("min_transfer") : null).replace("\"", "");
            String maxTransfer = String.valueOf(body != null ? body.get("max_transfer") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("min_withdrawal") : null).replace("\"", "");
            String.valueOf(body != null ? body.get("max_withdrawal") : null).replace("\"", "");
            // min_transfer is stored in minTransfer and max_transfer in Max_Transfer, both
            // as strings. For example, a reply of "min_transfer":"100" stores 100.
            this.home.minTransfer = minTransfer;
            this.home.Max_Transfer = maxTransfer;
        } else {
            Toast.makeText(this.home.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

       // Progress is hidden after both the success and the error message paths.
       this.home.showProgress(false);
    }



    public FundTransferCallback(Home home) {
        this.home = home;

    }
}
