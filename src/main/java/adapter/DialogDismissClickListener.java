package adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.realGame.StarlineBidScreen;

/**
 * OK button of a Starline bid's result dialog that keeps the bid screen: closes the dialog and
 * reads the wallet and limits from the server again, so the screen shows the balance as it now is.
 * owner is the bid screen (RealStarlineGameBid with kind 3, StarlineGameBid otherwise).
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;

    public DialogDismissClickListener(int kind, Object owner, AlertDialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ((StarlineBidScreen) owner).loadWallet();
    }
}
