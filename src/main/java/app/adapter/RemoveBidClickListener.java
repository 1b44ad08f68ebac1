package app.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The remove mark of a bid row on the bid screen: drops the row from the bid lists, gives its
 * points back to the wallet balance shown in the header ("₹ n"), and once no row is left hides the
 * submit button and unlocks the Open/Close choice again (Open only while the open session runs).
 */
public final class RemoveBidClickListener implements View.OnClickListener {
    public final BidPointsAdapter adapter;
    public final int position;
    public final Ref.IntRef balance;
    public final String points;

    public RemoveBidClickListener(BidPointsAdapter adapter, int position, Ref.IntRef balance, String points) {
        this.adapter = adapter;
        this.position = position;
        this.balance = balance;
        this.points = points;
    }

    @Override
    public void onClick(View view) {
        removeRow(adapter, position, balance, points, adapter.headerText, adapter.submitButton, adapter.optionGroup,
                adapter.openEnabled, adapter.getOpenDigits(), adapter.points);
    }

    /** Removes row position from every list given (SangamBidAdapter's rows use it too). */
    static void removeRow(RecyclerView.Adapter<?> rows, int position, Ref.IntRef balance, String points, TextView header,
                          Button submit, RadioGroup group, boolean openEnabled, List<?>... lists) {
        for (List<?> list : lists) {
            list.remove(position);
        }
        balance.element = Integer.parseInt(header.getText().toString().replace("₹ ", "")) + Integer.parseInt(points);
        header.setText("₹ " + balance.element);
        if (rows.getItemCount() < 1) {
            submit.setVisibility(View.GONE);
            group.getChildAt(0).setEnabled(openEnabled);
            group.getChildAt(1).setEnabled(true);
        }
        rows.notifyDataSetChanged();
    }
}
