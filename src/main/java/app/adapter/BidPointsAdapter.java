/*
 * Lists pending bids as rows of digit and points, read from two parallel string lists at the same
 * position. openDigit sets the row count, and points must have an entry at every index openDigit
 * has. The full constructor must set both lists and submitButton; the no-argument one leaves them
 * null, so the first count or bind then throws an uninitialized-property exception. Each bind also
 * wires the row's close view to a RemoveBidClickListener and refreshes the submit button's
 * visibility.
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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class BidPointsAdapter extends RecyclerView.Adapter {
    public boolean openEnabled;
    public Button submitButton;
    public TextView headerText;
    public List<String> openDigit;
    public List<String> points;
    public RadioGroup optionGroup;

    public static final class BidPointsViewHolder extends RecyclerView.ViewHolder {
        public TextView openDigitText;
        public TextView pointsText;
        public TextView closeText;

        public BidPointsViewHolder(View view) {
            super(view);
            View openDigitView = view.findViewById(R.id.sing_bid_opendigit);
            Intrinsics.checkNotNullExpressionValue(openDigitView, "itemView.findViewById(R.id.sing_bid_opendigit)");
            this.openDigitText = (TextView) openDigitView;
            View pointsView = view.findViewById(R.id.sing_bid_points);
            Intrinsics.checkNotNullExpressionValue(pointsView, "itemView.findViewById(R.id.sing_bid_points)");
            this.pointsText = (TextView) pointsView;
            View closeView = view.findViewById(R.id.sing_bid_close);
            Intrinsics.checkNotNullExpressionValue(closeView, "itemView.findViewById(R.id.sing_bid_close)");
            this.closeText = (TextView) closeView;
        }
    }

    /**
     * Runs the no-argument constructor first, then null-checks only the two lists. The Context
     * argument is not stored, and submitButton is not checked here, but a null one makes every
     * bind throw.
     */
    public BidPointsAdapter(Context context, ArrayList openDigit, ArrayList points, Button submitButton, TextView headerText, RadioGroup optionGroup, boolean openEnabled) {
        this();
        Intrinsics.checkNotNullParameter(openDigit, "OpenDigit");
        Intrinsics.checkNotNullParameter(points, "Points");
        this.openDigit = openDigit;
        this.points = points;
        this.submitButton = submitButton;
        this.headerText = headerText;
        this.optionGroup = optionGroup;
        this.openEnabled = openEnabled;
    }

    /**
     * Leaves every field at its default: openEnabled false and the rest null.
     */
    public BidPointsAdapter() {
    }

    @Override
    public int getItemCount() {
        return getOpenDigits().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bid_points_table, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new BidPointsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BidPointsViewHolder bidPointsViewHolder = (BidPointsViewHolder) viewHolder;
        // The digit and points are read at the same index, so openDigit ["5","7"] with points
        // ["10"] reports two rows but has no points for position 1.
        String digit = getOpenDigits().get(position);
        List<String> list = this.points;
        if (list != null) {
            String pointsValue = list.get(position);
            // A fresh IntRef, starting at 0, is made for each bind, so no counter is shared
            // between rows or between binds.
            Ref.IntRef ref = new Ref.IntRef();
            bidPointsViewHolder.openDigitText.setText(digit);
            bidPointsViewHolder.pointsText.setText(pointsValue);
            // The listener captures the position as it was at bind time, together with this
            // adapter and the points text.
            bidPointsViewHolder.closeText.setOnClickListener(new RemoveBidClickListener(this, position, ref, pointsValue));
            // Every bind sets the submit button's visibility from the current count.
            if (getItemCount() < 1) {
                Button button = this.submitButton;
                if (button != null) {
                    button.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
            } else {
                Button button = this.submitButton;
                if (button != null) {
                    button.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("points");
            throw null;
        }
    }

    /**
     * Returns openDigit, or throws the uninitialized-property exception when it was never set,
     * which is the state the no-argument constructor leaves it in.
     */
    public final List<String> getOpenDigits() {
        List<String> list = this.openDigit;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("openDigit");
        throw null;
    }
}
