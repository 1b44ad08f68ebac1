package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;
import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import kotlin.jvm.internal.Intrinsics;

/**
 * The click always dismisses the dialog. kind only picks the referenced class: 0 is Home, 1 is
 * FundTransfer, and any other value is BidScreen.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                int iDEFAULT_STATUS = Home.DEFAULT_STATUS;
                // The dialog is checked for null at click time, not when the listener is built.
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                break;
            case 1:
                AlertDialog alertDialog2 = this.dialog;

                int iDEFAULT_STATUS2 = FundTransfer.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
                alertDialog2.dismiss();
                break;
            default:
                AlertDialog alertDialog3 = this.dialog;
                int iDEFAULT_STATUS3 = BidScreen.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog3, "$alertDialog");
                alertDialog3.dismiss();
                break;
        }
    }

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
