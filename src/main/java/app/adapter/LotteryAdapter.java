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

import fd.s_2;
import app.pkginfo.a_2;
import je.l_2;
import ke.c_2;
import model.LotteryItem;
import yd.g_2;

import ge.o0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery game list. Holders are never recycled. Each bind sets the logo, name and times, and once
 * a result is declared it starts ColorBlinkCoroutine on the result label.
 */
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
            g_2.e(scoreCardView, "itemView.findViewById(R.id.recyc_scorecardtxt)");
            this.scoreCardText = (ShimmerTextView) scoreCardView;
            View gameNameView = view.findViewById(R.id.recyc_gamenametxt);
            g_2.e(gameNameView, "itemView.findViewById(R.id.recyc_gamenametxt)");
            this.gameNameText = (ShimmerTextView) gameNameView;
            View openTimeView = view.findViewById(R.id.recyc_opentimetxt);
            g_2.e(openTimeView, "itemView.findViewById(R.id.recyc_opentimetxt)");
            this.openTimeText = (TextView) openTimeView;
            View closeTimeView = view.findViewById(R.id.recyc_close_time_txt);
            g_2.e(closeTimeView, "itemView.findViewById(R.id.recyc_close_time_txt)");
            this.closeTimeText = (TextView) closeTimeView;
            View playView = view.findViewById(R.id.gamePlayTV);
            g_2.e(playView, "itemView.findViewById(R.id.gamePlayTV)");
            this.playButton = (TextView) playView;
            View logoView = view.findViewById(R.id.lImg);
            g_2.e(logoView, "itemView.findViewById(R.id.lImg)");
            this.logoImage = (ImageView) logoView;
            View resultDeclaredView = view.findViewById(R.id.result_declared);
            g_2.e(resultDeclaredView, "itemView.findViewById(R.id.result_declared)");
            this.resultDeclaredText = (TextView) resultDeclaredView;
        }
    }

    public LotteryAdapter(Context context, ArrayList exampleList) {
        g_2.f(exampleList, "exampleList");
        this.context = context;
        this.items = exampleList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        g_2.f(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_lottery_item, parent, false);
        g_2.e(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new LotteryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LotteryViewHolder lotteryViewHolder = (LotteryViewHolder) viewHolder;
        new Shimmer().start(lotteryViewHolder.scoreCardText);
        lotteryViewHolder.setIsRecyclable(false);
        LotteryItem lotteryItem = this.items.get(position);
        // The logo path is the fixed uploads base with imageName appended, e.g. "x.png" gives a
        // path ending in "lottery/x.png".
        s_2.d().e("https://images.example/uploads/lottery/" + lotteryItem.imageName).a(lotteryViewHolder.logoImage, null);
        lotteryViewHolder.scoreCardText.setText(lotteryItem.scoreCard);
        lotteryViewHolder.gameNameText.setText(lotteryItem.gameName);
        lotteryViewHolder.openTimeText.setText(lotteryItem.openTime);
        lotteryViewHolder.closeTimeText.setText(lotteryItem.closeTime);
        // declaredResult must not be null, because length() is called on it. An empty result
        // leaves the label at the layout's own visibility.
        if (lotteryItem.declaredResult.length() > 0) {
            lotteryViewHolder.resultDeclaredText.setVisibility(0);
            TextView textView = lotteryViewHolder.resultDeclaredText;
            c_2 dispatcher = o0_2.a;
            // A new ColorBlinkCoroutine is launched on every bind of a declared row and targets
            // this row's label. Because the holder is never reused, that label stays with this
            // row.
            a_2.w(a_2.c(l_2.a), null, new ColorBlinkCoroutine(textView, this, null), 3);
        }
        // The play listener is built with 1 and the item first. HomeGameAdapter builds the same
        // class with 0 for its row tap.
        lotteryViewHolder.playButton.setOnClickListener(new ItemClickListener(1, lotteryItem, this));
    }
}
