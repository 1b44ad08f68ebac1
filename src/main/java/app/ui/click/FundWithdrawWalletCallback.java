/*
 * Loads wallet data for the FundWithdraw screen. A 2xx reply stores last_request_status on the
 * activity and shows wallet_amt after a rupee sign in the balance view. Non-2xx replies and
 * network failures leave both unchanged and show nothing.
 */
package app.ui.click;

import android.widget.TextView;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;

import kotlin.jvm.internal.Intrinsics;

public final class FundWithdrawWalletCallback implements Callback<JsonObject> {
    public final FundWithdraw activity;

    public FundWithdrawWalletCallback(final FundWithdraw activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            // Quote-stripped JSON text. A missing key stores the text null, not a null reference.
            String lastRequestStatus = String.valueOf(body != null ? body.get("last_request_status") : null).replace("\"", "");
            activity.lastRequestStatus = lastRequestStatus;
            body = response.body();
            String walletAmount = String.valueOf(body != null ? body.get("wallet_amt") : null).replace("\"", "");
            TextView balanceView = this.activity.getWalletBalance();
            // Example: wallet_amt 250 gives ₹ 250, which FundWithdrawCallback later parses back by
            // removing the same prefix.
            String balanceText = "\u20b9 " + walletAmount;
            // A string concatenation is never null, so this check always passes.
            Intrinsics.checkNotNullExpressionValue(balanceText, "StringBuilder().apply(builderAction).toString()");
            balanceView.setText(balanceText);
        }
    }

    // Failures are ignored
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

    }
}
