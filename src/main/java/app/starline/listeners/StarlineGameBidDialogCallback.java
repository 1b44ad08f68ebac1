/*
 * Retrofit callback that shows the result of a StarlineGameBid request in a custom dialog. The
 * "msg" text goes into either dialog: a "status" of true shows the success layout, and anything
 * else shows the fail layout. Both dialogs block outside touches and give their OK button a
 * listener built with code 4, the activity and the dialog. HTTP errors and network failures show a
 * toast instead, and every path hides the progress indicator.
 */
package app.starline.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import adapter.DialogActionClickListener;
import adapter.DialogDismissClickListener;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StarlineGameBidDialogCallback implements Callback<JsonObject> {
    public final StarlineGameBid bid;

    public StarlineGameBidDialogCallback(final StarlineGameBid bid) {
        super();
        this.bid = bid;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.bid.getApplicationContext(), "Unable to Connect to Internet",Toast.LENGTH_LONG).show();
        this.bid.setProgressVisible(false);
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Writes a fixed marker to standard output on every response, before the success check.
        System.out.print("ssssssssssss");
        if (response.isSuccessful()) {
            JsonObject msgBody = response.body();
            // Read before the status check because both dialogs show this text; an absent key
            // yields "null".
            String msgText = String.valueOf(msgBody != null ? msgBody.get("msg") : null);
            String message = msgText.replace("\"", "");
            JsonObject statusBody = response.body();
            // A null body becomes "null", not "true", so it leads to the fail dialog.
            if ("true".equals(String.valueOf(statusBody != null ? statusBody.get("status") : null).replace("\"", ""))) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(bid);
                // Inflated without a parent; the AlertDialog hosts the view once setView is
                // called.
                View dialogView = bid.getLayoutInflater().inflate(R.layout.custom_dialog_message_bid__sucess, null);
                builderSingle.setView(dialogView);
                Button btnokay = dialogView.findViewById(R.id.btn_okay);
                TextView sucessmessage = dialogView.findViewById(R.id.sucessmessage);
                sucessmessage.setText(message);
                AlertDialog dialog = builderSingle.create();
                // An outside touch does not close the dialog, so the OK button's listener handles
                // it.
                dialog.setCanceledOnTouchOutside(false);
                // Here success gets DialogActionClickListener and failure gets
                // DialogDismissClickListener, the reverse of the pairing in
                // RealStarlineGameBidDialogCallback.
                btnokay.setOnClickListener((new DialogActionClickListener(4, bid, dialog)));
                dialog.show();
                // Hidden after show(), so the progress gives way to the dialog.
                bid.setProgressVisible(false);
            } else {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(bid);
                View dialogView = bid.getLayoutInflater().inflate(R.layout.custom_dialog_message_bid_fail, null);
                builderSingle.setView(dialogView);
                Button btnokay = dialogView.findViewById(R.id.btn_okay);
                TextView sucessmessage = dialogView.findViewById(R.id.sucessmessage);
                sucessmessage.setText(message);
                AlertDialog dialog = builderSingle.create();
                dialog.setCanceledOnTouchOutside(false);
                btnokay.setOnClickListener((new DialogDismissClickListener(4, bid, dialog)));
                dialog.show();
                bid.setProgressVisible(false);
            }
        } else {
            // The error body is not read; only a generic toast appears.
            Toast.makeText(this.bid.getApplicationContext(), "Something Went Wrong!",Toast.LENGTH_LONG).show();
            this.bid.setProgressVisible(false);
        }

    }
}
