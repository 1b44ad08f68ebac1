/*
 * Opens a prepared start-date picker on click, first capping the selectable date at the current
 * time so no future start date can be picked. The type code chooses between two branches that act
 * identically and differ only in the name given to the null check.
 */
package app.bid.click;

import android.app.DatePickerDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StartDatePickerClickListener implements View.OnClickListener {
    /**
     * 0 selects the first branch; every other value takes the default branch.
     */
    public final int type;
    public final DatePickerDialog dialog;

    public StartDatePickerClickListener(DatePickerDialog datePickerDialog, int i) {
        this.type = i;
        this.dialog = datePickerDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DatePickerDialog smayaDialog = this.dialog;
                Intrinsics.checkNotNullParameter(smayaDialog, "$startdatePickerDialog");
                // The cap is reapplied on each click, so it follows the current time even if the
                // dialog was created earlier.
                smayaDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                smayaDialog.show();
                return;
            default:
                DatePickerDialog historyDialog = this.dialog;
                Intrinsics.checkNotNullParameter(historyDialog, "$StartdatePickerDialog");
                historyDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                historyDialog.show();
                return;
        }
    }
}
