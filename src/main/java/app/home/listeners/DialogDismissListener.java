package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The click always dismisses the dialog. kind names the caller: 0 is Home, 1 is FundTransfer,
 * and any other value is BidScreen.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The dialog is checked for null at click time, not when the listener is built.
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
        }
    }

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
