package app.ui.click;

import android.widget.TextView;
import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;

import kotlin.jvm.internal.Intrinsics;

public final class FundTransferStatusCallback implements bf.d_2<v6.o> {
    public final FundTransfer transfer;

    public FundTransferStatusCallback(final FundTransfer transfer) {
        this.transfer = transfer;
    }

    // Called when the API call returns a response
    @Override
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        // When this check fails, the mobile field's icon is left as it was.
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {

            v6.o body = response.b;
            String status = fe.i.A(String.valueOf(body != null ? body.k("status") : null), "\"", "");
            body = response.b;
            fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");
            TextView mobileView;
            // Anything other than exactly "true" shows the close icon, including a missing status,
            // which becomes "null".
            if (status.equals("true")) {
                // User exists
                body = response.b;
                fe.i.A(String.valueOf(body != null ? body.k("user_name") : null), "\"", "");
                mobileView = this.transfer.getMobileNumberView();
                // Puts the icon in the end (right) slot. The zeros clear the other three slots.
                mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_check_24, 0);
            } else {
                // User does not exist
                mobileView = this.transfer.getMobileNumberView();
                mobileView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_close_mobile_24, 0);

            }
        }
    }


    // Called when the API call fails
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Handle API call failure
        Toast.makeText(transfer.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

    }


}
