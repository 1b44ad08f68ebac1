package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The click always dismisses the dialog. Callers pass a kind (0 to 3) that changes nothing.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {
        // The dialog is checked for null at click time, not when the listener is built.
        Intrinsics.checkNotNullParameter(this.dialog, "$alertDialog");
        this.dialog.dismiss();
    }

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
