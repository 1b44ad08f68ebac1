package app.home.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameBid;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every kind dismisses the given dialog in the same way. kind only decides which screen class's
 * DEFAULT_STATUS is referenced: 0 and 1 use Home, 2 uses RealStarlineGameBid, and any other value
 * uses StarlineGameBid.
 */
public final class StarlineDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AlertDialog alertDialog = this.dialog;
                int iDEFAULT_STATUS = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                alertDialog.dismiss();
                break;
            case 1:
                AlertDialog alertDialog2 = this.dialog;

                int iDEFAULT_STATUS2 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog2, "$alertDialog");
                alertDialog2.dismiss();
                break;
            case 2:
                AlertDialog alertDialog3 = this.dialog;
                int iDEFAULT_STATUS3 = RealStarlineGameBid.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog3, "$alertDialog");
                alertDialog3.dismiss();
                break;
            default:
                AlertDialog alertDialog4 = this.dialog;
                int iDEFAULT_STATUS4 = StarlineGameBid.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(alertDialog4, "$alertDialog");
                alertDialog4.dismiss();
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
