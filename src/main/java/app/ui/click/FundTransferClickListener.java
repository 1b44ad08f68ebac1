/*
 * Click handler for the confirm button of a transfer dialog. It turns on the screen's loading
 * state and builds a JSON request from the session token, the target phone and the amount. It then
 * sends transferFund asynchronously, with FundTransferCallback handling the reply. The dialog
 * closes right after the request is queued, without waiting for the result.
 */
package app.ui.click;

import android.view.View;

import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import app.network.ApiClient;

import app.session.Session;

import com.google.gson.JsonObject;

public final class FundTransferClickListener implements View.OnClickListener {
    public final FundTransfer transfer;
    public final String phoneNumber;
    public final String points;
    public final AlertDialog dialog;

    public FundTransferClickListener(FundTransfer transfer, String phoneNumber, String points, AlertDialog dialog) {
        this.transfer = transfer;
        this.phoneNumber = phoneNumber;
        this.points = points;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        FundTransfer transfer = this.transfer;
        String phone = phoneNumber;
        String amount = points;
        AlertDialog alertDialog = dialog;
        // Each check throws if that value is null, before any loading state is shown.
        Intrinsics.checkNotNullParameter(transfer, "this$0");
        Intrinsics.checkNotNullParameter(phone, "$phonenumber");
        Intrinsics.checkNotNullParameter(amount, "$points");
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        transfer.setLoading(true);
        JsonObject requestBody;
        (requestBody = new JsonObject())
                .addProperty("app_key", "YOUR_APP_KEY");
        requestBody.addProperty("env_type", "Prod");
        // The session must be set on the screen. If it is not, this throws after loading was
        // already turned on.
        Session session = transfer.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // Identifies the signed-in user to the transfer endpoint.
        requestBody.addProperty("unique_token", session.getToken());
        requestBody.addProperty("mobile_no", phone);
        requestBody.addProperty("amount", amount);
        // The note is always sent empty.
        requestBody.addProperty("transfer_note", "");
        ApiClient.getService().transferFund(requestBody).enqueue(
                new FundTransferCallback(transfer, amount));
        // The call keeps running after the dialog closes, and its reply goes to
        // FundTransferCallback.
        alertDialog.dismiss();
    }

}
