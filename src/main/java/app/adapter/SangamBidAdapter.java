/*
 * Adapter for the sangam bids being built, backed by three parallel lists indexed by row. It
 * reuses BidPointsAdapter's holder and row layout. Each bind fills the row and wires its remove
 * mark to RemoveBidClickListener.removeRow, which drops the row from all three lists and adds its
 * points back to the header balance. The bind also shows the submit button.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Table of sangam bids being built: row i shows first[i] and second[i] (the two sides of the pair,
 * digit before pana for half sangam) beside points[i]; its remove mark works as on BidPointsAdapter.
 */
public final class SangamBidAdapter extends RecyclerView.Adapter<BidPointsAdapter.BidPointsViewHolder> {
    public final Context context;
    public final List<String> first;
    public final List<String> second;
    public final List<String> points;
    public final Button submitButton;
    public final TextView headerText;
    public final RadioGroup optionGroup;

    public SangamBidAdapter(Context context, ArrayList<String> first, ArrayList<String> second, ArrayList<String> points,
                            Button submitButton, TextView headerText, RadioGroup optionGroup) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.points = points;
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.optionGroup = optionGroup;
    }

    @Override
    public int getItemCount() {
        // first alone gives the count, so second and points must be at least as long.
        return first.size();
    }

    @Override
    public BidPointsAdapter.BidPointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bid_points_table, parent, false);
        return new BidPointsAdapter.BidPointsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BidPointsAdapter.BidPointsViewHolder holder, int position) {
        String pointsValue = points.get(position);
        holder.openDigitText.setText(first.get(position));
        ((TextView) holder.itemView.findViewById(R.id.sing_bid_closedigit)).setText(second.get(position));
        holder.pointsText.setText(pointsValue);
        // position is captured at bind time; removeRow calls notifyDataSetChanged, so the
        // remaining rows rebind with their new positions. openEnabled is true, so removing the
        // last row enables both Open and Close again.
        holder.closeText.setOnClickListener(v -> RemoveBidClickListener.removeRow(this, position, new Ref.IntRef(),
                pointsValue, headerText, submitButton, optionGroup, true, first, second, points));
        // A bound row means at least one bid exists, so the button is shown here; removeRow hides
        // it again once the list is empty.
        submitButton.setVisibility(View.VISIBLE);
    }
}
