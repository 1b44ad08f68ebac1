/*
 * Shows a list of wallet payments as rows, colouring each amount by the payment's type and status.
 * RecyclerView calls onCreateViewHolder to inflate a payment_design row and look up its views
 * once. It then calls onBindViewHolder for each visible position to fill those views from items.
 * getItemCount reads the same list, so the list handed to the constructor is the adapter's only
 * source of rows. Colours are resolved through context each time a row is bound.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import model.PaymentItem;

public final class PaymentAdapter extends RecyclerView.Adapter {
   /**
    * Used only to resolve colour resources while binding; the constructor does not null-check it,
    * so a missing context first shows up when a row is bound.
    */
   public Context context;
   /**
    * Kept by reference, not copied: changes the caller makes are seen directly by getItemCount and
    * binding, so RecyclerView must be notified after each change.
    */
   public List<PaymentItem> items;

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds because onCreateViewHolder only ever creates PaymentViewHolder.
      PaymentViewHolder holder = (PaymentViewHolder)viewHolder;
      PaymentItem payment = this.items.get(position);
      holder.description.setText(payment.description);
      holder.datetime.setText(payment.dateTime);
      StringBuilder builder;
      // Type is compared as a string. Only "1" gets a "+" prefix and the wallet_credit_tint tint; every other
      // type gets "-" and the wallet_debit_tint tint. For example, type "1" with amount "500" shows "+500",
      // and type "2" shows "-500".
      if (Intrinsics.areEqual(payment.type, "1")) {
         builder = new StringBuilder("+");
         TextView creditView = holder.amount;
         String creditText = builder.append(payment.amount).toString();
         Intrinsics.checkNotNullExpressionValue(creditText, "StringBuilder().apply(builderAction).toString()");
         creditView.setText(creditText);
         holder.senderimg.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.wallet_credit_tint));
      } else {
         builder = new StringBuilder("-");
         TextView debitView = holder.amount;
         String debitText = builder.append(payment.amount).toString();
         Intrinsics.checkNotNullExpressionValue(debitText, "StringBuilder().apply(builderAction).toString()");
         debitView.setText(debitText);
         holder.senderimg.setBackgroundTintList(ContextCompat.getColorStateList(this.context, R.color.wallet_debit_tint));
      }

      // Every status branch sets the amount colour, so a recycled row never keeps the previous
      // row's colour. Status "1" takes wallet_approved, "2" takes red (0xFFFF0000), and any
      // other value takes wallet_txn_pending.
      if (Intrinsics.areEqual(payment.status, "1")) {
         holder.amount.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_approved));
      } else if (Intrinsics.areEqual(payment.status, "2")) {
         holder.amount.setTextColor(Color.RED);
      } else {
         holder.amount.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_txn_pending));
      }

   }

   @Override
   public final int getItemCount() {
      // The row count is the live size of the shared list.
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The parent is passed so the row's XML layout params are resolved, and attachToRoot is
      // false because RecyclerView attaches the view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_design, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026      false\n            )");
      return new PaymentViewHolder(view);
   }

   public PaymentAdapter(Context context, ArrayList items) {
      super();
      // A null list fails here with a NullPointerException naming "exampleList", rather than later
      // in getItemCount.
      Intrinsics.checkNotNullParameter(items, "exampleList");
      this.context = context;
      this.items = items;
   }

   public static final class PaymentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
      public TextView amount;
      public TextView datetime;
      public TextView description;
      public ImageView senderimg;
      public TextView sendto;

      /**
       * Views are looked up once per inflated row, so binding only sets values. Each lookup is
       * checked, so a layout missing one of these ids fails when the holder is created, not when a
       * row is bound.
       */
      public PaymentViewHolder(View itemView) {
         super(itemView);
         View found = itemView.findViewById(R.id.sendto);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.sendto)");
         this.sendto = (TextView)found;
         found = itemView.findViewById(R.id.amtdiscription);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.amtdiscription)");
         this.description = (TextView)found;
         found = itemView.findViewById(R.id.payemt_amount);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.payemt_amount)");
         this.amount = (TextView)found;
         found = itemView.findViewById(R.id.datetimetxt);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.datetimetxt)");
         this.datetime = (TextView)found;
         found = itemView.findViewById(R.id.senderimage);
         Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.senderimage)");
         this.senderimg = (ImageView)found;
      }
   }
}
