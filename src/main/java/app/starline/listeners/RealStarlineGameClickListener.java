/*
 * Click handler for the RealStarlineGame screen, chosen by mode: 0 runs the back action through
 * the activity's back dispatcher, and any other value opens MeraGameDikhaWebView with the
 * activity's chartUrl as "web_url" and "status" set to true.
 */
package app.starline.listeners;

import android.content.Intent;
import android.view.View;

import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGame;
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView;

public final class RealStarlineGameClickListener implements View.OnClickListener {
    // 0: go back, otherwise open the chart web view
    public final int mode;
    public final RealStarlineGame game;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Going through the dispatcher lets any enabled back callbacks run before the
                // default back behaviour.
                this.game.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                RealStarlineGame gameActivity = this.game;
                Intent chartIntent = new Intent(gameActivity, MeraGameDikhaWebView.class);
                chartIntent.putExtra("web_url", gameActivity.chartUrl);
                chartIntent.putExtra("status", true);
                // Asks Android to start the web view as a new task rather than in the caller's
                // usual task.
                chartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gameActivity.startActivity(chartIntent);
        }
    }

    public RealStarlineGameClickListener(final RealStarlineGame game, final int id) {
        super();
        this.mode = id;
        this.game = game;
    }
}
