/*
 * Shows payment history rows with reference number, amount, date, status and an optional note, one
 * PaymentHistoryItem per row. onCreateViewHolder inflates the row, and PaymentHistoryViewHolder
 * finds the five text views once. onBindViewHolder fills the fixed fields first. It then takes the
 * status text, its color and the note's visibility from the item's status and autoApproved values.
 * Each status branch returns on its own, so no row gets styling from two branches.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;

import model.PaymentHistoryItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<PaymentHistoryItem> items;

    public static final class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView refNoText;
        public TextView fundNoteText;
        public TextView dateText;
        public TextView statusText;
        public TextView amountText;

        public PaymentHistoryViewHolder(View view) {
            super(view);
            View refNoView = view.findViewById(R.id.single_addfund_refreno);
            Intrinsics.checkNotNullExpressionValue(refNoView, "itemView.findViewById(R.id.single_addfund_refreno)");
            this.refNoText = (TextView) refNoView;
            View fundNoteView = view.findViewById(R.id.single_addfund_fundnote);
            Intrinsics.checkNotNullExpressionValue(fundNoteView, "itemView.findViewById(R.\u2026.single_addfund_fundnote)");
            this.fundNoteText = (TextView) fundNoteView;
            View dateView = view.findViewById(R.id.single_addfund_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.single_addfund_date)");
            this.dateText = (TextView) dateView;
            View statusView = view.findViewById(R.id.single_addfund_statustxt);
            Intrinsics.checkNotNullExpressionValue(statusView, "itemView.findViewById(R.\u2026single_addfund_statustxt)");
            this.statusText = (TextView) statusView;
            View amountView = view.findViewById(R.id.single_addfund_amount);
            Intrinsics.checkNotNullExpressionValue(amountView, "itemView.findViewById(R.id.single_addfund_amount)");
            this.amountText = (TextView) amountView;
        }
    }

    /**
     * A null exampleList is refused at once, in the constructor. context is not checked here, but
     * approved rows read it when they bind.
     */
    public PaymentHistoryAdapter(Context context, ArrayList exampleList) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_upi_payment_history, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new PaymentHistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PaymentHistoryViewHolder paymentHistoryViewHolder = (PaymentHistoryViewHolder) viewHolder;
        // With the holder out of the pool, any color, text or visibility a branch below leaves
        // unset is the layout's own and never another row's.
        paymentHistoryViewHolder.setIsRecyclable(false);
        PaymentHistoryItem paymentHistoryItem = this.items.get(position);
        paymentHistoryViewHolder.refNoText.setText(paymentHistoryItem.referenceNumber);
        // The amount gets the rupee sign and a space in front, e.g. amount "500" shows "₹ 500".
        paymentHistoryViewHolder.amountText.setText("₹ " + paymentHistoryItem.amount);
        paymentHistoryViewHolder.dateText.setText(paymentHistoryItem.date);
        // Status "1" is approved, "0" pending and "2" rejected
        if (Intrinsics.areEqual(paymentHistoryItem.status, "1")) {
            // The note is shown only for rejected rows.
            paymentHistoryViewHolder.fundNoteText.setVisibility(View.GONE);
            paymentHistoryViewHolder.statusText.setTextColor(ContextCompat.getColor(this.context, R.color.wallet_approved));
            // For approved rows, autoApproved "1" only changes the label; the wallet_approved
            // color is used either way.
            if (Intrinsics.areEqual(paymentHistoryItem.autoApproved, "1")) {
                paymentHistoryViewHolder.statusText.setText("Auto-Approved");
                return;
            } else {
                paymentHistoryViewHolder.statusText.setText("Approved");
                return;
            }
        }
        // Statuses other than "0" and "1" reach this point: "2" gives a red Rejected label with
        // the note shown, and any other value returns with the status text, color and note
        // visibility left as the layout set them.
        if (!Intrinsics.areEqual(paymentHistoryItem.status, "0")) {
            if (Intrinsics.areEqual(paymentHistoryItem.status, "2")) {
                paymentHistoryViewHolder.statusText.setTextColor(Color.RED);
                paymentHistoryViewHolder.statusText.setText("Rejected");
                paymentHistoryViewHolder.fundNoteText.setText(paymentHistoryItem.note);
                paymentHistoryViewHolder.fundNoteText.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        // Pending rows hide the note. With autoApproved "1" they read Auto-Approved and keep the
        // layout's status color; only the Pending label sets blue.
        paymentHistoryViewHolder.fundNoteText.setVisibility(View.GONE);
        if (Intrinsics.areEqual(paymentHistoryItem.autoApproved, "1")) {
            paymentHistoryViewHolder.statusText.setText("Auto-Approved");
        } else {
            paymentHistoryViewHolder.statusText.setTextColor(Color.BLUE);
            paymentHistoryViewHolder.statusText.setText("Pending");
        }
    }
}
