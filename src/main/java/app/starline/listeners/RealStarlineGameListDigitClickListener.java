/*
 * Click handler that picks the game type for RealStarlineGameList.placeBid: mode 0 sends
 * "single_digit", and every other mode sends "triple_pana".
 */
package app.starline.listeners;

import android.view.View;

import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameList;

public final class RealStarlineGameListDigitClickListener implements View.OnClickListener {
    // 0: single digit game, otherwise triple pana game
    public final int mode;
    public final RealStarlineGameList list;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.list.placeBid("single_digit");
                return;
            default:
                // No check limits the mode, so 1, 2 or -1 all pick triple pana.
                this.list.placeBid("triple_pana");
        }
    }

    public RealStarlineGameListDigitClickListener(final RealStarlineGameList list, final int id) {
        super();
        this.mode = id;
        this.list = list;
    }
}
