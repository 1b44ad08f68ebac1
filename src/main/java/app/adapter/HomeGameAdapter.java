/*
 * Renders each market as a card with name, score card, open and close times and a market status,
 * styled by whether the item's openStatus is "1". onCreateViewHolder inflates the card, and
 * HomeGameViewHolder looks up its ten views once. onBindViewHolder fills them, starts two shimmer
 * animations and attaches three click listeners, each given the item and this adapter. The Context
 * stored at construction is read for colors on every bind, so it must be non-null by the first
 * bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import app.model.HomeGameItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeGameAdapter extends RecyclerView.Adapter {
    public List<HomeGameItem> items;
    public Context context;

    public static final class HomeGameViewHolder extends RecyclerView.ViewHolder {
        /**
         * One Shimmer per holder drives the status text; the score card is started with a separate
         * Shimmer made in each bind.
         */
        public final Shimmer shimmer = new Shimmer();
        public CardView cardView;
        public LinearLayout mainLayout;
        public TextView openTimeText;
        public TextView closeTimeText;
        public TextView marketStatusText;
        public ShimmerTextView scoreCardText;
        public ShimmerTextView gameNameText;
        public ShimmerTextView statusText;
        public TextView playButton;
        public TextView chartButton;

        public HomeGameViewHolder(View view) {
            super(view);
            View statusView = view.findViewById(R.id.recyc_marketstatustxt);
            Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.id.recyc_marketstatustxt)");
            this.statusText = (ShimmerTextView) statusView;
            View cardLayoutView = view.findViewById(R.id.mainCard);
            Intrinsics.checkNotNullExpressionValue(cardLayoutView, "itemView.findViewById(R.id.mainCard)");
            this.cardView = (CardView) cardLayoutView;
            View scoreCardView = view.findViewById(R.id.recyc_scorecardtxt);
            Intrinsics.checkNotNullExpressionValue(scoreCardView, "itemView.findViewById(R.id.recyc_scorecardtxt)");
            this.scoreCardText = (ShimmerTextView) scoreCardView;
            View gameNameView = view.findViewById(R.id.recyc_gamenametxt);
            Intrinsics.checkNotNullExpressionValue(gameNameView, "itemView.findViewById(R.id.recyc_gamenametxt)");
            this.gameNameText = (ShimmerTextView) gameNameView;
            View openTimeView = view.findViewById(R.id.recyc_opentimetxt);
            Intrinsics.checkNotNullExpressionValue(openTimeView, "itemView.findViewById(R.id.recyc_opentimetxt)");
            this.openTimeText = (TextView) openTimeView;
            View closeTimeView = view.findViewById(R.id.recyc_close_time_txt);
            Intrinsics.checkNotNullExpressionValue(closeTimeView, "itemView.findViewById(R.id.recyc_close_time_txt)");
            this.closeTimeText = (TextView) closeTimeView;
            View marketStatusView = view.findViewById(R.id.market_status_text);
            Intrinsics.checkNotNullExpressionValue(marketStatusView, "itemView.findViewById(R.id.market_status_text)");
            this.marketStatusText = (TextView) marketStatusView;
            View mainLayoutView = view.findViewById(R.id.homerecycle_mainlayout);
            Intrinsics.checkNotNullExpressionValue(mainLayoutView, "itemView.findViewById(R.id.homerecycle_mainlayout)");
            this.mainLayout = (LinearLayout) mainLayoutView;
            View chartView = view.findViewById(R.id.gameChartTV);
            Intrinsics.checkNotNullExpressionValue(chartView, "itemView.findViewById(R.id.gameChartTV)");
            this.chartButton = (TextView) chartView;
            View playView = view.findViewById(R.id.gamePlayTV);
            Intrinsics.checkNotNullExpressionValue(playView, "itemView.findViewById(R.id.gamePlayTV)");
            this.playButton = (TextView) playView;
        }
    }

    /**
     * Only exampleList is null-checked; the list is kept without copying and context is stored as
     * given.
     */
    public HomeGameAdapter(Context context, ArrayList exampleList) {
        Intrinsics.checkNotNullParameter(exampleList, "exampleList");
        this.context = context;
        this.items = exampleList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_home_single_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new HomeGameViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HomeGameViewHolder homeGameViewHolder = (HomeGameViewHolder) viewHolder;
        // This Shimmer is not kept anywhere, so nothing in this class can stop it later.
        new Shimmer().start(homeGameViewHolder.scoreCardText);
        // Keeping the holder out of RecyclerView's pool means the colors, tints and running
        // shimmers set below stay with this row's holder and are not carried to another position.
        homeGameViewHolder.setIsRecyclable(false);
        HomeGameItem homeGameItem = this.items.get(position);
        homeGameViewHolder.scoreCardText.setText(homeGameItem.scoreCard);
        homeGameViewHolder.gameNameText.setText(homeGameItem.gameName);
        homeGameViewHolder.openTimeText.setText(homeGameItem.openTime);
        homeGameViewHolder.closeTimeText.setText(homeGameItem.closeTime);
        homeGameViewHolder.shimmer.start(homeGameViewHolder.statusText);
        // Only openStatus "1" takes the first styling. Every other value takes the second, which
        // gives a red card and white play text.
        if (Intrinsics.areEqual(homeGameItem.openStatus, "1")) {
            // Open styling: the card gets textColor, the play button the playOpenTint tint, and
            // the status shimmer reflects in openReflectionColor; the play text color is not set
            // in this branch.
            homeGameViewHolder.cardView.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.textColor));
            homeGameViewHolder.playButton.setText("");
            // In both branches marketStatus goes into the plain status text and the shimmering one
            // alike.
            homeGameViewHolder.marketStatusText.setText(homeGameItem.marketStatus);
            homeGameViewHolder.statusText.setText(homeGameItem.marketStatus);
            homeGameViewHolder.statusText.setReflectionColor(ContextCompat.getColor(this.context, R.color.openReflectionColor));
            homeGameViewHolder.playButton.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.playOpenTint));
        } else {
            // Closed styling also switches the play tint to playClosedTint and the reflection to
            // closedReflectionColor.
            homeGameViewHolder.playButton.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.playClosedTint));
            homeGameViewHolder.playButton.setTextColor(Color.WHITE);
            homeGameViewHolder.playButton.setText("");
            homeGameViewHolder.marketStatusText.setText(homeGameItem.marketStatus);
            homeGameViewHolder.cardView.setCardBackgroundColor(Color.RED);
            homeGameViewHolder.statusText.setText(homeGameItem.marketStatus);
            homeGameViewHolder.statusText.setReflectionColor(ContextCompat.getColor(this.context, R.color.closedReflectionColor));
        }
        // All three listeners are rebuilt on every bind from this row's item: the card body, play
        // button and chart button each get a different listener class, and their int arguments are
        // passed as given.
        homeGameViewHolder.mainLayout.setOnClickListener(new ItemClickListener(0, homeGameItem, this));
        homeGameViewHolder.playButton.setOnClickListener(new EntryClickListener(1, homeGameItem, this));
        homeGameViewHolder.chartButton.setOnClickListener(new ActionClickListener(0, this, homeGameItem));
    }
}
