/*
 * Writes the date chosen in an end-date picker into the owning screen's end-date view as
 * day-month-year, with no zero padding. Type 0 treats the owner as BidSmayaChakar and any other
 * type as WinHistory. The constructor does not check the owner's class, so a mismatch only fails
 * with a ClassCastException when a date is set.
 */
package app.bid.click;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar;
import com.belsavel.RajlaxmiMatka.bid.WinHistory;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int type;
    /**
     * Held as AppCompatActivity and cast in onDateSet, so its real class must agree with type.
     */
    public final AppCompatActivity owner;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        switch (this.type) {
            case 0:
                BidSmayaChakar smayaChakar = (BidSmayaChakar) this.owner;
                Intrinsics.checkNotNullParameter(smayaChakar, "this$0");
                // DatePicker months start at 0
                month += 1;
                StringBuilder sb = new StringBuilder();
                sb.append(dayOfMonth);
                sb.append("-");
                // Day 5 with month index 2 produces text beginning 5-3-, because the shifted
                // one-based month is appended as is.
                sb.append(month);
                sb.append("-");
                sb.append(year);
                String smayaDate = sb.toString();
                smayaChakar.getEndDateView().setText(smayaDate);
                return;
            default:
                // Every non-zero type lands here, so the owner must then be a WinHistory.
                WinHistory history = (WinHistory) this.owner;
                Intrinsics.checkNotNullParameter(history, "this$0");
                // Same zero-based to one-based month shift as the first branch.
                month += 1;
                StringBuilder historyBuilder = new StringBuilder();
                historyBuilder.append(dayOfMonth);
                historyBuilder.append("-");
                historyBuilder.append(month);
                historyBuilder.append("-");
                historyBuilder.append(year);
                String historyDate = historyBuilder.toString();
                // Only the target view differs from the first branch; the text format is
                // identical.
                history.getEndDateView().setText(historyDate);
                return;
        }
    }

    public EndDateSetListener(AppCompatActivity activity, int i) {
        this.type = i;
        this.owner = activity;
    }
}
