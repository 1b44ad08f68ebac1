/*
 * Shows withdrawal requests as rows, each with a request number, amount, status, payment method,
 * date and optional remark. RecyclerView inflates a single_withdraw_history row per holder, then
 * binds each position from withdrawals. The status string picks one colour for the request number,
 * status and amount together. The remark view is shown or hidden per row. Each bind attaches a
 * fresh click listener to the whole row, built with the current item and this adapter, so a
 * recycled row never acts on a stale item. The context given to the constructor is used to resolve
 * the accepted colour.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.WithdrawItem;

public final class WithdrawHistoryAdapter extends RecyclerView.Adapter {
   /**
    * Used to resolve the wallet_accepted colour; it is not null-checked, so a missing context
    * first fails when a non-"0", non-"1" row is bound.
    */
   public Context context;
   /**
    * Kept by reference; getItemCount and binding read the caller's list directly, so RecyclerView
    * must be notified after the caller changes it.
    */
   public List<WithdrawItem> withdrawals;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever creates WithdrawHistoryViewHolder.
      WithdrawHistoryViewHolder holder = (WithdrawHistoryViewHolder)viewHolder;
      WithdrawItem withdraw = this.withdrawals.get(position);
      StringBuilder builder;
      TextView view;
      // Every status branch sets the text and colour of the request number, status and amount.
      // This way a recycled row never keeps the previous row's colour. Status "0" shows blue
      // (0xFF0000FF), "1" shows red (0xFFFF0000), and anything else uses wallet_accepted.
      // In every branch, amount "250" shows "₹ 250".
      if (Intrinsics.areEqual(withdraw.status, "0")) {
         holder.requestno.setText(withdraw.requestNumber);
         holder.requestno.setTextColor(Color.BLUE);
         holder.paymentstatus.setTextColor(Color.BLUE);
         holder.paymentstatus.setText(withdraw.statusText);
         view = holder.requestamt;
         builder = new StringBuilder("₹ ");
         String pendingAmount = builder.append(withdraw.amount).toString();
         Intrinsics.checkNotNullExpressionValue(pendingAmount, "StringBuilder().apply(builderAction).toString()");
         view.setText(pendingAmount);
         holder.requestamt.setTextColor(Color.BLUE);
      } else {
         TextView amountView;
         StringBuilder amountBuilder;
         // Comparison is null-safe, so a null status matches neither "0" nor "1" and takes the
         // accepted colour.
         if (Intrinsics.areEqual(withdraw.status, "1")) {
            holder.requestno.setText(withdraw.requestNumber);
            holder.requestno.setTextColor(Color.RED);
            holder.paymentstatus.setTextColor(Color.RED);
            holder.requestamt.setTextColor(Color.RED);
            holder.paymentstatus.setText(withdraw.statusText);
            amountView = holder.requestamt;
            amountBuilder = new StringBuilder("₹ ");
            String statusAmount = amountBuilder.append(withdraw.amount).toString();
            Intrinsics.checkNotNullExpressionValue(statusAmount, "StringBuilder().apply(builderAction).toString()");
            amountView.setText(statusAmount);
         } else {
            holder.requestno.setText(withdraw.requestNumber);
            // Each colour is looked up from context on every bind rather than cached.
            holder.requestno.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_accepted));
            holder.paymentstatus.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_accepted));
            holder.paymentstatus.setText(withdraw.statusText);
            amountView = holder.requestamt;
            amountBuilder = new StringBuilder("₹ ");
            String otherAmount = amountBuilder.append(withdraw.amount).toString();
            Intrinsics.checkNotNullExpressionValue(otherAmount, "StringBuilder().apply(builderAction).toString()");
            amountView.setText(otherAmount);
            holder.requestamt.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_accepted));
         }
      }

      // Payment method and date are set the same way in every status case.
      holder.paymentmethod.setText(withdraw.paymentMethod);
      // Only an exact empty remark hides the view; a null remark is not equal to it and takes the
      // visible branch. The hidden branch leaves the old text in place, since it cannot be seen.
      if (Intrinsics.areEqual(withdraw.remark, "")) {
         holder.remark.setVisibility(View.GONE);
      } else {
         TextView remarkView = holder.remark;
         builder = new StringBuilder("Remark: ");
         String remarkText = builder.append(withdraw.remark).toString();
         Intrinsics.checkNotNullExpressionValue(remarkText, "StringBuilder().apply(builderAction).toString()");
         remarkView.setText(remarkText);
         // a recycled row may have hidden it
         remarkView.setVisibility(View.VISIBLE);
      }

      // The date string is shown as given, with no formatting.
      holder.paymentdate.setText(withdraw.paymentDate);
      // A new listener is made each bind with mode 2, this row's item and this adapter, replacing
      // any listener left on a recycled layout.
      holder.fulllayout.setOnClickListener(new ItemActionListener(2, withdraw, this));
   }

   @Override
   public final int getItemCount() {
      // The row count is the live size of the shared list.
      return this.withdrawals.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent is passed so layout params resolve, and attachToRoot is false because
      // RecyclerView attaches the row itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_withdraw_history, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
      return new WithdrawHistoryViewHolder(view);
   }

   public WithdrawHistoryAdapter(Context context, ArrayList items) {
      super();
      // A null list fails here with a NullPointerException naming "exampleList", not later during
      // counting or binding.
      Intrinsics.checkNotNullParameter(items, "exampleList");
      this.context = context;
      this.withdrawals = items;
   }

   public static final class WithdrawHistoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      public LinearLayout fulllayout;
      public TextView paymentdate;
      public TextView paymentmethod;
      public TextView paymentstatus;
      public TextView remark;
      public TextView requestamt;
      public TextView requestno;

      /**
       * Views are found once per inflated row and reused by every later bind of that holder. Each
       * lookup is null-checked, so a layout lacking an id fails here.
       */
      public WithdrawHistoryViewHolder(View itemView) {
         super(itemView);
         View found = itemView.findViewById(R.id.withdraw_request_no);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.withdraw_request_no)");
         this.requestno = (TextView)found;
         found = itemView.findViewById(R.id.withdraw_request_amt);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.withdraw_request_amt)");
         this.requestamt = (TextView)found;
         found = itemView.findViewById(R.id.withdraw_payment_status);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026.withdraw_payment_status)");
         this.paymentstatus = (TextView)found;
         found = itemView.findViewById(R.id.withdraw_payment_date);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.withdraw_payment_date)");
         this.paymentdate = (TextView)found;
         found = itemView.findViewById(R.id.withdraw_payment_method);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026.withdraw_payment_method)");
         this.paymentmethod = (TextView)found;
         // The whole-row click target must be a LinearLayout; any other view type under this id
         // makes the cast throw ClassCastException.
         found = itemView.findViewById(R.id.fulllayoutclick);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.fulllayoutclick)");
         this.fulllayout = (LinearLayout)found;
         found = itemView.findViewById(R.id.withdraw_payment_remark);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.\u2026.withdraw_payment_remark)");
         this.remark = (TextView)found;
      }
   }
}
