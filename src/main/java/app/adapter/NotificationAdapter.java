/*
 * Lists notifications as rows of title and message, one NotificationItem per row.
 * onCreateViewHolder inflates the row, and NotificationViewHolder finds both text views once.
 * onBindViewHolder then copies the item's title and message into them. The message view is a
 * ShimmerTextView, but no shimmer is started for it in this class.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsavel.RajlaxmiMatka.R;
import com.romainpiel.shimmer.ShimmerTextView;

import app.model.NotificationItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter {
    public List<NotificationItem> items;

    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ShimmerTextView messageText;

        /**
         * Both lookups are null-checked before the cast, so a layout missing either id fails when
         * the holder is built, not on bind.
         */
        public NotificationViewHolder(View view) {
            super(view);
            View messageView = view.findViewById(R.id.notmsg);
            Intrinsics.checkNotNullExpressionValue(messageView, "itemView.findViewById(R.id.notmsg)");
            this.messageText = (ShimmerTextView) messageView;
            View titleView = view.findViewById(R.id.notititle);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.notititle)");
            this.titleText = (TextView) titleView;
        }
    }

    /**
     * The Context argument is not stored. A null exampleList is refused at once, in the constructor,
     * and the list is kept by reference.
     */
    public NotificationAdapter(Context context, ArrayList exampleList) {
        Intrinsics.checkNotNullParameter(exampleList, "exampleList");
        this.items = exampleList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026      false\n            )");
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) viewHolder;
        // Holders here stay recyclable, and both texts are overwritten on each bind, so no text
        // carries over from a row the holder showed before.
        NotificationItem notificationItem = this.items.get(position);
        notificationViewHolder.titleText.setText(notificationItem.title);
        notificationViewHolder.messageText.setText(notificationItem.message);
    }
}
