package app.ui.click;

import android.annotation.SuppressLint;

import coroutine.z_2;

import com.google.android.material.snackbar.Snackbar;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;

import kotlin.jvm.internal.Intrinsics;

public final class FundWithdrawCallback implements bf.d_2<v6.o> {
    public final String amountText;
    public final FundWithdraw withdrawScreen;
    public final v6.o requestBody;


    public FundWithdrawCallback(final String amountText, final FundWithdraw withdrawScreen, final v6.o requestBody) {
        this.amountText = amountText;
        this.withdrawScreen = withdrawScreen;
        this.requestBody = requestBody;
    }

    // Handles the API response
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            v6.o body = response.b;
            String status = fe.i.A(String.valueOf(body != null ? body.k("status") : null), "\"", "");
            // A missing msg shows the text "null" in the snackbar.
            String msg = fe.i.A(String.valueOf(body != null ? response.b.k("msg") : null), "\"", "");

            if (Intrinsics.areEqual(status, "true")) {
                // Get the amount entered by the user and the current balance
                int amount = Integer.parseInt(this.amountText);
                // The balance text must be "₹ " followed by an integer. Example: "₹ 500" with
                // amount 200 becomes "₹ 300". This updates the screen only and does not reread the
                // server.
                int currentBalance = Integer.parseInt(fe.i.A(this.withdrawScreen.getWalletBalance().getText().toString(), "\u20b9 ", ""));

                // Subtract the withdrawal amount from the current balance
                int updatedBalance = currentBalance - amount;

                // Update the UI with the updated balance
                this.withdrawScreen.getWalletBalance().setText("\u20b9 " + updatedBalance);

                String paymentMethodText = "Payment Method22: " + this.requestBody.k("payment_method").h();
                System.out.println(paymentMethodText);
            }

            // Shown whatever the status, as long as the check passed.
            Snackbar.h(this.withdrawScreen.findViewById(android.R.id.content), (CharSequence) msg).k();

        }
        // Runs after every response and every failure, whichever branch was taken.
        this.withdrawScreen.onResume();
        this.withdrawScreen.setLoading(false);
    }

    // Handles API call failure
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Snackbar.h(this.withdrawScreen.findViewById(android.R.id.content), (CharSequence) "Unable to Connect to Internet").k();
        this.withdrawScreen.onResume();
        this.withdrawScreen.setLoading(false);

    }
}
