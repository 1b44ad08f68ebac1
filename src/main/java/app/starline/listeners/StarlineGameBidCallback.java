/*
 * Retrofit callback that fills a StarlineGameBid screen. When the call succeeds and "status" is
 * true, it sets the wallet and date views and stores the minimum and maximum bid on the activity.
 * When "status" is anything else, or on an HTTP error, it shows a toast instead. Network failures
 * also toast, and each branch ends by hiding the progress indicator.
 */
package app.starline.listeners;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarlineGameBidCallback implements Callback<JsonObject> {
    /**
     * Target activity; its views and minBid/maxBid fields are written directly from the callback.
     */
    public final StarlineGameBid bid;

    public StarlineGameBidCallback(final StarlineGameBid bid) {
        super();
        this.bid = bid;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Reached when Retrofit got no response, for example when there is no connection.
        Toast.makeText(this.bid.getApplicationContext(), "Unable to Connect to Internet",Toast.LENGTH_LONG).show();
        this.bid.setProgressVisible(false);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Only successful HTTP responses are read; any other code shows a message and hides the progress.
        if (response.isSuccessful()) {
            // If this is null, the string "null" fails the "true" test below, so the later
            // unchecked body() calls only run on a present body.
            JsonObject jsonObject = response.body();
            // JSON string values keep their quotes, so they are stripped before use
            if ("true".equals(String.valueOf(jsonObject != null ? jsonObject.get("status") : null).replace("\"", "")))  {
                // Quotes are stripped because String.valueOf of a JSON string keeps them:
                // "\"500\"" becomes 500 and shows as "₹ 500".
                String walletamount = String.valueOf(response.body().get("wallet_amt")).replace("\"", "");
                String minbid = String.valueOf(response.body().get("min_bid_amount")).replace("\"", "");
                String maxbid = String.valueOf(response.body().get("max_bid_amount")).replace("\"", "");
                String currentdate = String.valueOf(response.body().get("new_date")).replace("\"", "");
                TextView walletView = this.bid.walletView();
                String walletText = "₹ " + walletamount;
                walletView.setText(walletText);
                this.bid.currentdateTextView.setText(currentdate);
                // The limits must be plain integers: "5" parses to 5, while "5.0" throws before
                // the progress is hidden.
                this.bid.minBid = Integer.parseInt(minbid);
                this.bid.maxBid = Integer.parseInt(maxbid);
                this.bid.setProgressVisible(false);
            } else {
                Toast.makeText(this.bid.getApplicationContext(), "NO Data!",Toast.LENGTH_LONG).show();
                this.bid.setProgressVisible(false);
            }
        } else {
            Toast.makeText(this.bid.getApplicationContext(), "Something Went Wrong!",Toast.LENGTH_LONG).show();
            this.bid.setProgressVisible(false);
        }

    }
}
