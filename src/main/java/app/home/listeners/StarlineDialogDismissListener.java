package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind dismisses the given dialog in the same way. kind names the caller: 0 and 1 are Home,
 * 2 is RealStarlineGameBid, and any other value is StarlineGameBid.
 */
public final class StarlineDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
                this.dialog.dismiss();
                break;
        }
    }

    /**
     * The dialog is checked for null only when clicked, not at construction.
     */
    public StarlineDialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
