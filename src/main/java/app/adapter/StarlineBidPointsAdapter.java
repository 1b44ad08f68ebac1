/*
 * Lists Starline bids as rows, each pairing a digit with its points and giving it a close control.
 * The adapter has no constructor arguments. Its caller fills the public openDigit, points and
 * submitButton fields, and RecyclerView then asks for the row count and binds rows. Each bind also
 * sets the visibility of the shared submit button from the current row count. Reading openDigit,
 * points or submitButton before it is set throws an uninitialized-property exception instead of
 * returning null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Row i pairs openDigit.get(i) with points.get(i). The row count comes from openDigit alone, so
 * points must be at least as long as openDigit. Both lists and submitButton must be set before any
 * row is bound.
 */
public final class StarlineBidPointsAdapter extends RecyclerView.Adapter {
   public List<String> openDigit;
   public List<String> points;
   public Button submitButton;
   public TextView totalText;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever creates BidPointsViewHolder.
      BidPointsViewHolder holder = (BidPointsViewHolder)viewHolder;
      String digit = this.getOpenDigits().get(position);
      // points is read directly rather than through a getter, so it needs its own uninitialized
      // check.
      List<String> pointsList = this.points;
      if (pointsList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("points");
         throw null;
      } else {
         String pointsValue = pointsList.get(position);
         // A new IntRef is made on every bind, so no two rows or binds share one.
         Ref.IntRef ref = new Ref.IntRef();
         holder.opendigit.setText(digit);
         holder.points.setText(pointsValue);
         // The listener is given this adapter, the bind-time position, the new IntRef and this
         // row's points text.
         holder.close.setOnClickListener(new RowActionListener(this, position, ref, pointsValue, 1));
         // Visibility follows the row count read at bind time: hidden with no rows, shown
         // otherwise.
         if (this.getItemCount() < 1) {
            Button hiddenButton = this.submitButton;
            if (hiddenButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("submitButton");
               throw null;
            }

            hiddenButton.setVisibility(View.GONE);
         } else {
            Button shownButton = this.submitButton;
            if (shownButton == null) {
               Intrinsics.throwUninitializedPropertyAccessException("submitButton");
               throw null;
            }

            shownButton.setVisibility(View.VISIBLE);
         }
      }
   }

   @Override
   public final int getItemCount() {
      // Reads through getOpenDigits, so the count fails rather than returning zero when openDigit
      // is unset.
      return this.getOpenDigits().size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_bid_points_table, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
      return new BidPointsViewHolder(view);
   }

   /**
    * This throws instead of returning null. getItemCount() also reads through here, so an unset openDigit
    * makes the row count fail too.
    */
   public final List<String> getOpenDigits() {
      List<String> digits = this.openDigit;
      if (digits == null) {
         Intrinsics.throwUninitializedPropertyAccessException("openDigit");
         throw null;
      } else {
         return digits;
      }
   }

   public static final class BidPointsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      public TextView close;
      public TextView opendigit;
      public TextView points;
      /**
       * Each lookup is checked, so a layout without one of these ids fails when the holder is
       * created.
       */
      public BidPointsViewHolder(View itemView) {
         super(itemView);
         View found = itemView.findViewById(R.id.sing_bid_opendigit);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_bid_opendigit)");
         this.opendigit = (TextView)found;
         found = itemView.findViewById(R.id.sing_bid_points);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_bid_points)");
         this.points = (TextView)found;
         found = itemView.findViewById(R.id.sing_bid_close);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sing_bid_close)");
         this.close = (TextView)found;
      }
   }
}
