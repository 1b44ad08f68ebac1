package adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.realGame.StarlineBidScreen;

/**
 * OK button of a Starline bid's result dialog that ends the bid screen: closes the dialog and
 * finishes the screen, back to the market's game types.
 * owner is the bid screen (RealStarlineGameBid with kind 3, StarlineGameBid otherwise).
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final AlertDialog dialog;

    public DialogActionClickListener(int kind, Object owner, AlertDialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        ((StarlineBidScreen) owner).finish();
    }
}
