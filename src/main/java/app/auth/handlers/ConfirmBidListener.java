package app.auth.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.bid.click.BidResultCallback;
import app.network.ApiClient;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;
import com.google.gson.JsonObject;

/**
 * OK of the bid confirm dialog: closes it and sends the bids built by BidActionListener to the
 * server; BidResultCallback shows the outcome.
 */
public final class ConfirmBidListener implements View.OnClickListener {
    public final BidScreen screen;
    public final JsonObject request;
    public final AlertDialog dialog;

    public ConfirmBidListener(BidScreen screen, JsonObject request, AlertDialog dialog) {
        this.screen = screen;
        this.request = request;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        screen.showProgress(true);
        ApiClient.getService().placeBid(request).enqueue(new BidResultCallback(screen));
    }
}
