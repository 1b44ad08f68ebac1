/*
 * Applies the wallet reply to BidScreen. When the call succeeds and "status" reads true, it shows
 * the wallet amount with a rupee sign, writes "new_date" into the date view, stores the minimum
 * and maximum bid amounts as integers and hides the progress indicator. A non-true status shows
 * "NO Data!" and a transport failure shows a connection toast, each also hiding progress. An
 * unsuccessful HTTP status does nothing, leaving the indicator as it was.
 */
package app.bid.click;

import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class WalletInfoCallback implements Callback<JsonObject> {
    public final BidScreen screen;

    public WalletInfoCallback(BidScreen bidScreen) {
        this.screen = bidScreen;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.screen.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject jsonObject = response.body();
            if (String.valueOf(jsonObject != null ? jsonObject.get("status") : null).replace("\"", "").equals("true")) {
                // Values arrive as quoted JSON strings, so the quotes are stripped
                JsonObject walletBody = response.body();
                // Each field goes through the same valueOf and quote-stripping step, so a missing
                // field becomes the text "null".
                String walletAmount = String.valueOf(walletBody != null ? walletBody.get("wallet_amt") : null).replace("\"", "");
                JsonObject minBidBody = response.body();
                String minBid = String.valueOf(minBidBody != null ? minBidBody.get("min_bid_amount") : null).replace("\"", "");
                JsonObject maxBidBody = response.body();
                String maxBid = String.valueOf(maxBidBody != null ? maxBidBody.get("max_bid_amount") : null).replace("\"", "");
                JsonObject dateBody = response.body();
                String newDate = String.valueOf(dateBody != null ? dateBody.get("new_date") : null).replace("\"", "");
                BidScreen bidScreen = this.screen;
                TextView walletView = bidScreen.walletBalanceView;
                String walletText = "\u20B9 " + walletAmount;
                Intrinsics.checkNotNullExpressionValue(walletText, "StringBuilder().apply(builderAction).toString()");
                walletView.setText(walletText);
                TextView textView = this.screen.currentdateTextView;
                // currentdateTextView must be set before the reply arrives; if it is null, the
                // exception below names the property, and the bid limits and progress stay
                // untouched.
                if (textView != null) {
                    textView.setText(newDate);
                    // parseInt needs plain integer text: "500" gives 500, while "500.0" or a
                    // missing field ("null") throws NumberFormatException before progress is
                    // hidden.
                    this.screen.minBidAmount = Integer.parseInt(minBid);
                    this.screen.maxBidAmount = Integer.parseInt(maxBid);
                    // Progress is hidden only after both bid limits have been stored.
                    this.screen.showProgress(false);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("currentdateTextView");
                throw null;
            } else {
                Toast.makeText(this.screen.getApplicationContext(), "NO Data!", Toast.LENGTH_LONG).show();
                this.screen.showProgress(false);
            }
        }
    }
}
