/*
 * Renders lottery games as rows with a logo, score card, name, times and a result label, one
 * LotteryItem per row. onCreateViewHolder inflates the row, and LotteryViewHolder finds its seven
 * views once. onBindViewHolder loads the logo through Picasso and fills the texts. For an item
 * with a declared result it also shows the label and starts a blink coroutine on the main
 * dispatcher. The play button gets an ItemClickListener holding the item and this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import com.squareup.picasso.Picasso;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import model.LotteryItem;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public final class LotteryAdapter extends RecyclerView.Adapter {
    public List<LotteryItem> items;
    public Context context;

    public static final class LotteryViewHolder extends RecyclerView.ViewHolder {
        public TextView resultDeclaredText;
        public ImageView logoImage;
        public ShimmerTextView scoreCardText;
        public ShimmerTextView gameNameText;
        public TextView openTimeText;
        public TextView closeTimeText;
        public TextView playButton;

        public LotteryViewHolder(View view) {
            super(view);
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
            View playView = view.findViewById(R.id.gamePlayTV);
            Intrinsics.checkNotNullExpressionValue(playView, "itemView.findViewById(R.id.gamePlayTV)");
            this.playButton = (TextView) playView;
            View logoView = view.findViewById(R.id.lImg);
            Intrinsics.checkNotNullExpressionValue(logoView, "itemView.findViewById(R.id.lImg)");
            this.logoImage = (ImageView) logoView;
            View resultDeclaredView = view.findViewById(R.id.result_declared);
            Intrinsics.checkNotNullExpressionValue(resultDeclaredView, "itemView.findViewById(R.id.result_declared)");
            this.resultDeclaredText = (TextView) resultDeclaredView;
        }
    }

    /**
     * Only exampleList is null-checked; context is stored as given and the list is kept without
     * copying.
     */
    public LotteryAdapter(Context context, ArrayList exampleList) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_lottery_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new LotteryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LotteryViewHolder lotteryViewHolder = (LotteryViewHolder) viewHolder;
        // A new Shimmer is started on the score card on every bind and not kept, as in
        // HomeGameAdapter.
        new Shimmer().start(lotteryViewHolder.scoreCardText);
        // The holder is kept out of the recycled pool, so the result label's visibility and its
        // Job tag stay with this row.
        lotteryViewHolder.setIsRecyclable(false);
        LotteryItem lotteryItem = this.items.get(position);
        // The logo address is the api.base.url system property, or a built-in default when it is
        // unset, followed by "uploads/lottery/" and the item's imageName; the base must end in a
        // slash for the parts to join into a path. The null callback means load results are not
        // reported here.
        Picasso.get().load(System.getProperty("api.base.url", "https://images.example/") + "uploads/lottery/" + lotteryItem.imageName).into(lotteryViewHolder.logoImage, null);
        lotteryViewHolder.scoreCardText.setText(lotteryItem.scoreCard);
        lotteryViewHolder.gameNameText.setText(lotteryItem.gameName);
        lotteryViewHolder.openTimeText.setText(lotteryItem.openTime);
        lotteryViewHolder.closeTimeText.setText(lotteryItem.closeTime);
        // Only a non-empty declaredResult shows the label. For an empty one, the label's
        // visibility stays as the layout set it, and no coroutine is started.
        if (lotteryItem.declaredResult.length() > 0) {
            lotteryViewHolder.resultDeclaredText.setVisibility(View.VISIBLE);
            TextView textView = lotteryViewHolder.resultDeclaredText;
            // A new ColorBlinkCoroutine is launched on every bind of a declared row and targets
            // this row's label. The label keeps the loop's Job in its tag, so a re-bind cancels
            // the loop it started before.
            if (textView.getTag() instanceof Job) ((Job) textView.getTag()).cancel((CancellationException) null);
            // Each launch gets a fresh scope with no parent Job, so the Job kept in the tag is
            // this class's only handle on it; CoroutineStart.DEFAULT schedules it at once on the
            // main dispatcher.
            textView.setTag(BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ColorBlinkCoroutine(textView, this).blink(continuation)));
        }
        // The leading 1 is passed to ItemClickListener as given; HomeGameAdapter builds the same
        // class with 0 for its card body.
        lotteryViewHolder.playButton.setOnClickListener(new ItemClickListener(1, lotteryItem, this));
    }
}
