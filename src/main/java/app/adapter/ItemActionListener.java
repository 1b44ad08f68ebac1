package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.WithdrawItem;

/**
 * Click on a withdraw history row (kind 2): opens the payout receipt of that request when the
 * server gave one.
 */
public final class ItemActionListener implements View.OnClickListener {
    public final int kind;
    public final WithdrawItem item;
    public final WithdrawHistoryAdapter adapter;

    public ItemActionListener(int kind, WithdrawItem item, WithdrawHistoryAdapter adapter) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        String receipt = item.receipt;
        if (receipt == null || receipt.isEmpty() || receipt.equals("null")) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(receipt));
        // The adapter holds the application context, which needs a new task to start a screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
