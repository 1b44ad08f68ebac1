/*
 * Shows a list of bid history rows in a RecyclerView, one row per BidHistoryItem, with each row's
 * text built at bind time. onCreateViewHolder inflates the row, and BidHistoryViewHolder looks up
 * its five text views once. onBindViewHolder then fills those views from the item at the given
 * position. The showDetails flag, fixed at construction, decides whether the digit line uses the
 * item's own label and whether a session line appears at all.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import model.BidHistoryItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class BidHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy; getItemCount and onBindViewHolder read it directly, so
     * later changes the caller makes are what gets counted and bound.
     */
    public List<BidHistoryItem> items;
    public boolean showDetails;

    public static final class BidHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView dateTimeText;
        public TextView digitText;
        public TextView pointsText;
        public TextView sessionStatusText;

        /**
         * Each lookup is null-checked before its cast, so a row layout missing any of the five ids
         * fails here, when the holder is built, with an exception naming that lookup, rather than
         * later during a bind.
         */
        public BidHistoryViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.sing_win_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.sing_win_title)");
            this.titleText = (TextView) titleView;
            View dateTimeView = view.findViewById(R.id.sing_datetime);
            Intrinsics.checkNotNullExpressionValue(dateTimeView, "itemView.findViewById(R.id.sing_datetime)");
            this.dateTimeText = (TextView) dateTimeView;
            View pointsView = view.findViewById(R.id.sing_points);
            Intrinsics.checkNotNullExpressionValue(pointsView, "itemView.findViewById(R.id.sing_points)");
            this.pointsText = (TextView) pointsView;
            View sessionStatusView = view.findViewById(R.id.sing_sessionstatus);
            Intrinsics.checkNotNullExpressionValue(sessionStatusView, "itemView.findViewById(R.id.sing_sessionstatus)");
            this.sessionStatusText = (TextView) sessionStatusView;
            View digitView = view.findViewById(R.id.sing_digitvalue);
            Intrinsics.checkNotNullExpressionValue(digitView, "itemView.findViewById(R.id.sing_digitvalue)");
            this.digitText = (TextView) digitView;
        }
    }

    public BidHistoryAdapter(ArrayList exampleList, boolean showDetails) {
        Intrinsics.checkNotNullParameter(exampleList, "exampleList");
        this.items = exampleList;
        this.showDetails = showDetails;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bid_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new BidHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BidHistoryViewHolder bidHistoryViewHolder = (BidHistoryViewHolder) viewHolder;
        BidHistoryItem bidHistoryItem = this.items.get(position);
        // The title joins name and type, e.g. gameName "A" and gameType "B" give "A (B)".
        bidHistoryViewHolder.titleText.setText(bidHistoryItem.gameName + " (" + bidHistoryItem.gameType + ')');
        bidHistoryViewHolder.dateTimeText.setText(bidHistoryItem.dateTime);
        // Half Sangam rows always show both a digit and a pana; the session only decides which of
        // the two is labelled open.
        if (Intrinsics.areEqual(bidHistoryItem.gameType, "Half Sangam")) {
            if (Intrinsics.areEqual(bidHistoryItem.session, "Open")) {
                TextView openDigitView = bidHistoryViewHolder.digitText;
                StringBuilder openDigitBuilder = new StringBuilder("Open Digit: ");
                openDigitBuilder.append(bidHistoryItem.digit);
                openDigitBuilder.append("  Close Pana: ");
                openDigitBuilder.append(bidHistoryItem.pana);
                openDigitView.setText(openDigitBuilder.toString());
            } else {
                TextView openPanaView = bidHistoryViewHolder.digitText;
                StringBuilder openPanaBuilder = new StringBuilder("Open Pana: ");
                openPanaBuilder.append(bidHistoryItem.pana);
                openPanaBuilder.append("  Close Digit: ");
                openPanaBuilder.append(bidHistoryItem.digit);
                openPanaView.setText(openPanaBuilder.toString());
            }
        } else if (Intrinsics.areEqual(bidHistoryItem.pana, "")) {
            TextView singleDigitView = bidHistoryViewHolder.digitText;
            String digitLine;
            if (this.showDetails) {
                digitLine = bidHistoryItem.digitLabel + ": " + bidHistoryItem.digit;
            } else {
                digitLine = "Digit: " + bidHistoryItem.digit;
            }
            singleDigitView.setText(digitLine);
        } else {
            TextView openCloseView = bidHistoryViewHolder.digitText;
            StringBuilder openCloseBuilder = new StringBuilder("Open: ");
            openCloseBuilder.append(bidHistoryItem.digit);
            openCloseBuilder.append("  Close: ");
            openCloseBuilder.append(bidHistoryItem.pana);
            openCloseView.setText(openCloseBuilder.toString());
        }
        bidHistoryViewHolder.pointsText.setText("₹ " + bidHistoryItem.points);
        // The session line needs both showDetails and a non-empty session; label and value are
        // joined by a bare colon, e.g. "Session:Open".
        if (this.showDetails && !Intrinsics.areEqual(bidHistoryItem.session, "")) {
            bidHistoryViewHolder.sessionStatusText.setText(bidHistoryItem.sessionLabel + ':' + bidHistoryItem.session);
            return;
        }
        // These holders stay recyclable, so the text must be cleared, or a row could keep the
        // session line of the row this holder showed before.
        bidHistoryViewHolder.sessionStatusText.setText("");
    }
}
