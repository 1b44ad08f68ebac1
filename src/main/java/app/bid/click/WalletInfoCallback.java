package app.bid.click;

import android.widget.TextView;
import android.widget.Toast;

import coroutine.Call;
import coroutine.Callback;
import coroutine.Response;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import v6.JsonObject;

import yd.Intrinsics;

/**
 * Fills the bid screen's wallet balance, date and bid limits from the wallet response.
 */
public final class WalletInfoCallback implements Callback<JsonObject> {
    public final BidScreen screen;

    public WalletInfoCallback(BidScreen walletScreen) {
        this.screen = walletScreen;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Intrinsics.f(call, "call");
        Intrinsics.f(th, "t");
        // On failure the bid limits keep their previous values.
        Toast.makeText(this.screen.getApplicationContext(), "Unable to Connect to Internet", 1).show();
        this.screen.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> r) {
        if (androidx.activity.result.a_2.l(call, "call", r, "response")) {
            JsonObject jsonObject = r.body;
            if (androidx.activity.result.a_2.m(jsonObject != null ? jsonObject.k("status") : null, "\"", "", "true")) {
                // Values arrive as quoted JSON strings, so the quotes are stripped
                JsonObject walletBody = r.body;
                // A missing body or key becomes the text "null" through String.valueOf, not a null
                // reference.
                String walletAmount = fe.i.A(String.valueOf(walletBody != null ? walletBody.k("wallet_amt") : null), "\"", "");
                JsonObject minBidBody = r.body;
                String minBid = fe.i.A(String.valueOf(minBidBody != null ? minBidBody.k("min_bid_amount") : null), "\"", "");
                JsonObject maxBidBody = r.body;
                String maxBid = fe.i.A(String.valueOf(maxBidBody != null ? maxBidBody.k("max_bid_amount") : null), "\"", "");
                JsonObject dateBody = r.body;
                String newDate = fe.i.A(String.valueOf(dateBody != null ? dateBody.k("new_date") : null), "\"", "");
                BidScreen bidScreen = this.screen;
                TextView walletView = bidScreen.getWalletTextView();
                // For a wallet_amt of 250 this gives "₹ 250".
                String walletText = "\u20B9 " + walletAmount;
                Intrinsics.e(walletText, "StringBuilder().apply(builderAction).toString()");
                walletView.setText(walletText);
                TextView textView = this.screen.currentdateTextView;
                String str = "currentdateTextView";
                if (textView != null) {
                    textView.setText(newDate);
                    // parseInt throws NumberFormatException on a missing ("null") or non-integer
                    // value, and then progress is never hidden.
                    this.screen.minBidAmount = Integer.parseInt(minBid);
                    BidScreen bidScreen2 = this.screen;
                    bidScreen2.maxBidAmount = Integer.parseInt(maxBid);
                    this.screen.showProgress(false);
                    return;
                }
                // An unset date view ends here, so neither date nor bid limits are updated.
                Intrinsics.m(str);
                throw null;
            } else {
                Toast.makeText(this.screen.getApplicationContext(), "NO Data!", 1).show();
                this.screen.showProgress(false);
            }
        }
    }
}
