/*
 * The balance is updated on the screen from the amount string captured when the request was made,
 * not reread from the server. Loading is turned off after every reply and after a network failure;
 * a non-successful HTTP reply shows nothing.
 */
package app.ui.click;

import android.graphics.Color;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of transferFund (FundTransfer's confirm dialog). On success the sent points come off the
 * balance shown on the screen and the form is cleared; the server's msg is shown either way.
 */
public final class FundTransferCallback implements Callback<JsonObject> {
    public final FundTransfer transfer;
    /**
     * amount holds the points typed for this transfer, kept as text and parsed only on success.
     */
    public final String amount;

    public FundTransferCallback(FundTransfer transfer, String amount) {
        this.transfer = transfer;
        this.amount = amount;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            if (status.equals("true")) {
                int balance = Integer.parseInt(transfer.getBalanceView().getText().toString().replace("\u20b9 ", ""));
                transfer.getBalanceView().setText("\u20b9 " + (balance - Integer.parseInt(amount)));
                transfer.clearForm();
                transfer.showSnackbar(Color.GREEN, msg);
            } else {
                transfer.showSnackbar(Color.RED, msg);
            }
        }
        transfer.setLoading(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(transfer.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        transfer.setLoading(false);
    }
}
