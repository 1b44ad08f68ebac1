/*
 * Handles the server's reply to a bid submission on BidScreen. A successful HTTP reply whose
 * "status" field reads true opens a success dialog showing the server's "msg". Any other
 * successful reply opens a failure dialog with the same message, while HTTP errors and transport
 * failures show a toast instead. Each of these three paths ends with showProgress(false) on the
 * screen.
 */
package app.bid.click;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import app.adapter.ActionClickListener;
import app.adapter.DialogButtonClickListener;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class BidResultCallback implements Callback<JsonObject> {
    /**
     * Activity that supplies the dialog context, the layout inflater and the progress indicator
     * for every outcome.
     */
    public final BidScreen screen;

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Dialog dialog;

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Prints the raw body to standard output; for an unsuccessful response Retrofit's body()
        // is null, so "xxx: null" is printed.
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("xxx: ");
        logBuilder.append(response.body());
        System.out.println(logBuilder.toString());
        // An unsuccessful HTTP status shows "Something Went Wrong!" and hides the progress indicator.
        if (response.isSuccessful()) {
            JsonObject msgBody = response.body();
            // String.valueOf turns a missing body or field into the text "null", and replace
            // strips JSON quotes, so {"msg":"Bid placed"} yields Bid placed.
            String message = String.valueOf(msgBody != null ? msgBody.get("msg") : null).replace("\"", "");
            JsonObject statusBody = response.body();
            // Only the text true counts as success, whether it arrives as a JSON boolean or as the
            // string "true"; a missing field yields "null" and takes the failure dialog.
            if (String.valueOf(statusBody != null ? statusBody.get("status") : null).replace("\"", "").equals("true")) {
                BidScreen bidScreen = this.screen;
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(bidScreen);
                View dialogView = bidScreen.getLayoutInflater().inflate(R.layout.custom_dialog_message_bid__sucess, null);
                builder.setView(dialogView);
                Button button = dialogView.findViewById(R.id.btn_okay);
                ((TextView) dialogView.findViewById(R.id.sucessmessage)).setText(message);
                dialog = builder.create();
                // An outside tap cannot dismiss the dialog, so the OK button, whose listener is
                // handed both the screen and the dialog, is the intended way out.
                dialog.setCanceledOnTouchOutside(false);
                button.setOnClickListener(new DialogButtonClickListener(2, bidScreen, dialog));
            } else {
                BidScreen failScreen = this.screen;
                androidx.appcompat.app.AlertDialog.Builder failBuilder = new androidx.appcompat.app.AlertDialog.Builder(failScreen);
                View failDialogView = failScreen.getLayoutInflater().inflate(R.layout.custom_dialog_message_bid_fail, null);
                failBuilder.setView(failDialogView);
                Button failButton = failDialogView.findViewById(R.id.btn_okay);
                ((TextView) failDialogView.findViewById(R.id.sucessmessage)).setText(message);
                dialog = failBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                // The failure dialog gets a different listener class and code from the success
                // one, although both layouts use the same button and message ids.
                failButton.setOnClickListener(new ActionClickListener(4, failScreen, dialog));
            }
            // Both branches assign dialog before this point, so show() runs on whichever dialog
            // was built.
            dialog.show();
            this.screen.showProgress(false);
        } else {
            Toast.makeText(this.screen.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.screen.showProgress(false);
        }
    }

    public BidResultCallback(BidScreen bidScreen) {
        this.screen = bidScreen;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        // Reached when no HTTP response arrives at all, rather than an error status, which
        // onResponse handles.
        Toast.makeText(this.screen.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.screen.showProgress(false);
    }
}
