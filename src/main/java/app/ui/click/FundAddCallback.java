package app.ui.click;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;

import kotlin.jvm.internal.Intrinsics;

public final class FundAddCallback implements bf.d_2<v6.o> {
    public final FundAdd activity;

    public FundAddCallback(final FundAdd activity) {
        this.activity = activity;
    }

    // Called when the API call returns a response
    @Override
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        // When this check fails, nothing else runs, including hiding the progress view.
        if (!androidx.activity.result.a_2.l(call, "call", response, "response")) {
            return;

        }

        v6.o body = response.b;

        // The element's string form keeps its quotes, so they are stripped. A missing msg becomes
        // the text "null".
        String msg = fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");

        // Check if API call was successful and handle response
        if (androidx.activity.result.a_2.m(body != null ? body.k("status") : null, "\"", "", "true")) {

            this.activity.showSnackbar(Color.GREEN, msg);

            // If data or result is missing, paymentUrl stays null and only the snackbar is shown.
            v6.o data = body != null ? (v6.o) body.n.get("data") : null;
            v6.o result = data != null ? (v6.o) data.n.get("result") : null;

            v6.l_2 paymentUrlElement;
            String paymentUrl = result != null && (paymentUrlElement = result.k("payment_url")) != null ? paymentUrlElement.h() : null;
            if (paymentUrl != null) {
                this.activity.statusText = paymentUrl;
                String statusText = this.activity.statusText;
                if (statusText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Payment_upi_payment_id");
                    throw null;
                }
                Uri uri = Uri.parse(statusText);
                // Any app that handles ACTION_VIEW for the URL may open it. startActivity throws
                // ActivityNotFoundException when no app does.
                Intent tempIntent = new Intent(Intent.ACTION_VIEW, uri);
                this.activity.startActivity(tempIntent);
            }
        } else {
            this.activity.showSnackbar(Color.RED, msg);

        }
        // Runs after both the success and the error snackbar.
        this.activity.setProgressVisible(false);

    }

    // Handle API call failure
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // Every failure is reported as a connection problem, whatever the Throwable.
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

        this.activity.setProgressVisible(false);
    }
}
