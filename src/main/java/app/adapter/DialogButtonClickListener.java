package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK button of the bid success dialog (kind 2, BidScreen): closes the dialog and the bid screen,
 * back to the market's game list. Other kinds only close the dialog.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;
    public final Dialog dialog;

    public DialogButtonClickListener(int kind, Activity activity, Dialog dialog) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (kind == 2) {
            activity.finish();
        }
    }
}
