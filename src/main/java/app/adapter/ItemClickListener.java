package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.model.HomeGameItem;

import com.belsavel.RajlaxmiMatka.GameListWindow;
import com.belsavel.RajlaxmiMatka.lottry.TickketActivity;

import model.LotteryItem;

/**
 * Row taps of the item lists. kind 0: a market row of Home's list (item HomeGameItem, adapter
 * HomeGameAdapter) opens that market's game list; kind 1: a lottery's play button (item
 * LotteryItem, adapter LotteryAdapter) opens its ticket screen.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final Object adapter;

    public ItemClickListener(int kind, Object item, Object adapter) {
        this.kind = kind;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            openGameList(((HomeGameAdapter) adapter).context, (HomeGameItem) item);
        } else {
            LotteryItem lottery = (LotteryItem) item;
            Context context = ((LotteryAdapter) adapter).context;
            Intent intent = new Intent(context, TickketActivity.class);
            intent.putExtra("l_id", lottery.lotteryId);
            intent.putExtra("l_name", lottery.gameName);
            intent.putExtra("l_image", lottery.imageName);
            intent.putExtra("l_amt", lottery.price);
            intent.putExtra("f_pamt", lottery.firstPrize);
            intent.putExtra("s_pamt", lottery.secondPrize);
            intent.putExtra("lr_pamt", lottery.thirdPrize);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** Opens the game list of a market that is open for betting (openStatus "1"). */
    static void openGameList(Context context, HomeGameItem game) {
        if ("1".equals(game.openStatus)) {
            Intent intent = new Intent(context, GameListWindow.class);
            intent.putExtra("game_id", game.gameId);
            intent.putExtra("game_name", game.gameName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
