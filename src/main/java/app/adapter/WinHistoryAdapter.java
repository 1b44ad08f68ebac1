/*
 * Shows a list of win records as rows with a title, points, bid id, date and, optionally, a
 * session line. The constructor fixes both the list and the showSession flag. RecyclerView
 * inflates a single_win_history row per holder and then binds each position from history. Whether
 * the session line is filled depends only on that flag, so every row in one adapter is treated
 * alike.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import java.util.ArrayList;
import java.util.List;

import model.WinItem;

public final class WinHistoryAdapter extends RecyclerView.Adapter {
   /**
    * Kept by reference; getItemCount and binding read the caller's list directly.
    */
   public List<WinItem> history;
   /**
    * Set once in the constructor and read on every bind.
    */
   public boolean showSession;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever creates WinHistoryViewHolder.
      WinHistoryViewHolder holder = (WinHistoryViewHolder)viewHolder;
      WinItem item = this.history.get(position);
      TextView view = holder.title;
      // Title and subtitle are joined as title, space and bracketed subtitle; for example "Open"
      // and "123" give "Open (123)".
      String titleText = item.title + " (" + item.subtitle + ")";
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleText, "StringBuilder().apply(builderAction).toString()");
      view.setText(titleText);
      view = holder.points;
      // Points get a rupee sign and a space, so 90 shows as "₹ 90".
      String text = new StringBuilder("₹ ").append(item.points).toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
      view.setText(text);
      view = holder.betid;
      // The bid id is prefixed, so 42 shows as "Id: 42".
      text = new StringBuilder("Id: ").append(item.bidId).toString();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
      view.setText(text);
      holder.datetime.setText(item.dateTime);
      // With showSession set, session "Open" shows "Session: Open".
      if (this.showSession) {
         text = new StringBuilder("Session: ").append(item.session).toString();
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "StringBuilder().apply(builderAction).toString()");
         holder.sessionstatus.setText(text);
      } else {
         // Clearing the text rather than skipping it keeps a recycled row from showing the
         // previous row's session.
         holder.sessionstatus.setText("");
      }

   }

   @Override
   public final int getItemCount() {
      // The row count is the live size of the shared list.
      return this.history.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_win_history, parent, false);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
      return new WinHistoryViewHolder(view);
   }

   public WinHistoryAdapter(ArrayList history, boolean showSession) {
      super();
      // A null list fails here with a NullPointerException naming "exampleList".
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(history, "exampleList");
      this.history = history;
      this.showSession = showSession;
   }

   public static final class WinHistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      public TextView betid;
      public TextView datetime;
      public TextView points;
      public TextView sessionstatus;
      public TextView title;
      /**
       * Views are found once per inflated row; a layout missing any of these ids fails here with a
       * NullPointerException.
       */
      public WinHistoryViewHolder(View itemView) {
         super(itemView);
         View found = itemView.findViewById(R.id.sing_win_points);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_win_points)");
         this.points = (TextView)found;
         found = itemView.findViewById(R.id.sing_win_sessionstatus);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_win_sessionstatus)");
         this.sessionstatus = (TextView)found;
         found = itemView.findViewById(R.id.sing_win_title);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_win_title)");
         this.title = (TextView)found;
         found = itemView.findViewById(R.id.sing_win_datetime);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_win_datetime)");
         this.datetime = (TextView)found;
         found = itemView.findViewById(R.id.sing_win_bidid);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_win_bidid)");
         this.betid = (TextView)found;
      }
   }
}
