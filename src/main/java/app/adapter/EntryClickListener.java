package app.adapter;

import android.content.Intent;
import android.view.View;

import app.model.HomeGameItem;

import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView;

import model.ChartItem;

/**
 * kind 0: a row of the chart list (owner ChartAdapter, payload ChartItem) opens its chart in the
 * web view; kind 1: a market's play button on Home (owner HomeGameItem, payload HomeGameAdapter)
 * opens the market's game list, as the row itself does.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public EntryClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            ChartAdapter adapter = (ChartAdapter) owner;
            Intent intent = new Intent(adapter.context, MeraGameDikhaWebView.class);
            intent.putExtra("web_url", ((ChartItem) payload).chartUrl);
            intent.putExtra("status", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
        } else {
            ItemClickListener.openGameList(((HomeGameAdapter) payload).context, (HomeGameItem) owner);
        }
    }
}
