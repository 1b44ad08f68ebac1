/*
 * Shows one tappable row per ChartItem, naming its game, in a RecyclerView. onCreateViewHolder
 * inflates the row, and ChartViewHolder finds the name text and the RelativeLayout around it once.
 * onBindViewHolder sets the name and makes the whole layout the click target, handing the adapter
 * and the item to an EntryClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.web.ChartDraw;

import model.ChartItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ChartAdapter extends RecyclerView.Adapter {
    public List<ChartItem> items;
    public Context context;

    public static final class ChartViewHolder extends RecyclerView.ViewHolder {
        public TextView gameNameText;
        public RelativeLayout layout;

        /**
         * Both lookups are null-checked before the cast, so a layout without either id fails when
         * the holder is built, not during a bind.
         */
        public ChartViewHolder(View view) {
            super(view);
            View gameNameView = view.findViewById(R.id.single_gamenameTxt);
            Intrinsics.checkNotNullExpressionValue(gameNameView, "itemView.findViewById(R.id.single_gamenameTxt)");
            this.gameNameText = (TextView) gameNameView;
            View parentLayoutView = view.findViewById(R.id.parentLayout);
            Intrinsics.checkNotNullExpressionValue(parentLayoutView, "itemView.findViewById(R.id.parentLayout)");
            this.layout = (RelativeLayout) parentLayoutView;
        }
    }

    /**
     * The ChartDraw passed in is stored as the adapter's Context. exampleList is kept by
     * reference, and a null list is refused at once, in the constructor.
     */
    public ChartAdapter(ChartDraw context, ArrayList exampleList) {
        Intrinsics.checkNotNullParameter(context, "context");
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_item_chart, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new ChartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChartViewHolder chartViewHolder = (ChartViewHolder) viewHolder;
        ChartItem chartItem = this.items.get(position);
        chartViewHolder.gameNameText.setText(chartItem.gameName);
        // A new listener is built on every bind and holds this row's item. The leading 0 is passed
        // as given; HomeGameAdapter builds the same class with 1 for its play button.
        chartViewHolder.layout.setOnClickListener(new EntryClickListener(0, this, chartItem));
    }
}
