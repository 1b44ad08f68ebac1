package app.ui.click;

import android.widget.TextView;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;

import kotlin.jvm.internal.Intrinsics;

public final class FundWithdrawWalletCallback implements bf.d_2<v6.o> {
    public final FundWithdraw activity;

    public FundWithdrawWalletCallback(final FundWithdraw activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            v6.o body = response.b;
            // A missing field is stored as the text "null".
            String lastRequestStatus = fe.i.A(String.valueOf(body != null ? body.k("last_request_status") : null), "\"", "");
            activity.lastRequestStatus = lastRequestStatus;
            body = response.b;
            // A missing wallet_amt is displayed as "₹ null".
            String walletAmount = fe.i.A(String.valueOf(body != null ? body.k("wallet_amt") : null), "\"", "");
            TextView balanceView = this.activity.getWalletBalance();
            String balanceText = "\u20b9 " + walletAmount;
            Intrinsics.checkNotNullExpressionValue(balanceText, "StringBuilder().apply(builderAction).toString()");
            balanceView.setText(balanceText);
        }
    }

    // Failures are ignored
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

    }
}
