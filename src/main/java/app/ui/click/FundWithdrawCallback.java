/*
 * Handles the reply to a withdraw request on the FundWithdraw screen. For a 2xx reply with status
 * true, it lowers the displayed balance by the requested amount locally, using the text already on
 * screen. Any 2xx reply then shows the msg field in a snackbar. Every reply and every failure ends
 * by calling the screen's onResume and turning loading off.
 */
package app.ui.click;

import android.annotation.SuppressLint;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.android.material.snackbar.Snackbar;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;

import kotlin.jvm.internal.Intrinsics;

public final class FundWithdrawCallback implements Callback<JsonObject> {
    public final String amountText;
    public final FundWithdraw withdrawScreen;
    public final JsonObject requestBody;


    public FundWithdrawCallback(final String amountText, final FundWithdraw withdrawScreen, final JsonObject requestBody) {
        this.amountText = amountText;
        this.withdrawScreen = withdrawScreen;
        this.requestBody = requestBody;
    }

    // Handles the API response
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            String msg = String.valueOf(body != null ? response.body().get("msg") : null).replace("\"", "");

            if (Intrinsics.areEqual(status, "true")) {
                // Get the amount entered by the user and the current balance
                int amount = Integer.parseInt(this.amountText);
                // Example: a balance showing ₹ 500 becomes 500 once the prefix is stripped. A
                // withdrawal of 200 then gives 300, shown as ₹ 300. There is no lower bound, so
                // 100 minus 150 shows ₹ -50.
                int currentBalance = Integer.parseInt(this.withdrawScreen.getWalletBalance().getText().toString().replace("\u20b9 ", ""));

                // Subtract the withdrawal amount from the current balance
                int updatedBalance = currentBalance - amount;

                // Update the UI with the updated balance
                this.withdrawScreen.getWalletBalance().setText("\u20b9 " + updatedBalance);

                // The request body must contain payment_method, or get returns null and
                // getAsString throws.
                String paymentMethodText = "Payment Method22: " + this.requestBody.get("payment_method").getAsString();
                System.out.println(paymentMethodText);
            }

            // Shown for status true and false alike. A missing msg shows the text null.
            Snackbar.make(this.withdrawScreen.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG).show();

        }
        // Runs for non-2xx replies too, which otherwise show nothing. It reruns the activity's
        // onResume directly.
        this.withdrawScreen.onResume();
        this.withdrawScreen.setLoading(false);
    }

    // Handles API call failure
    @Override
    public final void onFailure(final Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Snackbar.make(this.withdrawScreen.findViewById(android.R.id.content), "Unable to Connect to Internet", Snackbar.LENGTH_LONG).show();
        this.withdrawScreen.onResume();
        this.withdrawScreen.setLoading(false);

    }
}
