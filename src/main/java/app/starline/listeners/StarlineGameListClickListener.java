/*
 * Click handler for the StarlineGameList screen: mode 0 runs the back action through the
 * activity's dispatcher, and any other mode places a bid of type "double_pana".
 */
package app.starline.listeners;

import android.view.View;

import com.belsavel.RajlaxmiMatka.realGame.StarlineGameList;

public final class StarlineGameListClickListener implements View.OnClickListener {
    // 0: go back, otherwise open the double pana game
    public final int mode;
    public final StarlineGameList list;

    public StarlineGameListClickListener(final StarlineGameList list, final int id) {
        this.mode = id;
        this.list = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.list.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                // Every nonzero mode, with no range check, ends up here.
                this.list.placeBid("double_pana");
        }
    }
}
