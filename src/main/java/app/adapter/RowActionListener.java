package app.adapter;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * The close mark of a bid row in StarlineBidPointsAdapter (kind 1): removes the row's digit and points,
 * takes its points off the total shown in the adapter's totalText view, and hides the submit
 * button once no row is left.
 */
public final class RowActionListener implements View.OnClickListener {
    public final StarlineBidPointsAdapter adapter;
    public final int position;
    public final Ref.IntRef total;
    public final String points;
    public final int kind;

    public RowActionListener(StarlineBidPointsAdapter adapter, int position, Ref.IntRef total, String points, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.total = total;
        this.points = points;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        List<String> digits = adapter.getOpenDigits();
        digits.remove(position);
        adapter.points.remove(position);
        // The total is summed again from the points still listed.
        total.element = 0;
        for (String p : adapter.points) {
            total.element += Integer.parseInt(p);
        }
        adapter.totalText.setText(String.valueOf(total.element));
        if (adapter.getItemCount() < 1) {
            adapter.submitButton.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
