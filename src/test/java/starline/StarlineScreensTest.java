/*
 * Exercises the Gali Desawar screens (StarlineGame, StarlineGameList, StarlineGameBid) and the
 * Starline screens (the RealStarline classes) against the server. The tests move from the market
 * list to the game-type list, then to the bid screen, then to the history and chart links, and
 * finally through server errors. Each test signs in, builds activities with Robolectric, and waits
 * with awaitUi on visible state rather than on time. rows() lays a RecyclerView out at a fixed
 * size so its children can be read and clicked. Server state is changed through server(): added
 * markets and failWith codes per request name. The bids and balances the server recorded are read
 * back to check what the screens sent.
 */
package starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar;
import com.belsavel.RajlaxmiMatka.bid.WinHistory;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGame;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameBid;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameList;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGame;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameList;
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView;
import com.google.gson.JsonObject;
import com.romainpiel.shimmer.ShimmerTextView;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Starline screens against the replacement server, one test per flow. */
public class StarlineScreensTest extends StarlineTestBase {

    /**
     * The markets and the rates come from separate requests, so the wait needs both the adapter
     * and the double pana rate text before rows are read.
     */
    private StarlineGame galiDesawar() {
        StarlineGame g = Robolectric.buildActivity(StarlineGame.class).setup().get();
        awaitUi(() -> ((RecyclerView) g.findViewById(R.id.starlinegame_recyclerview)).getAdapter() != null
                && !text(g, R.id.starlinegamelist_doublepana).isEmpty());
        return g;
    }

    /**
     * Same double wait for the Starline list, using its triple pana rate as the sign that rates
     * have arrived.
     */
    private RealStarlineGame starline() {
        RealStarlineGame g = Robolectric.buildActivity(RealStarlineGame.class).setup().get();
        awaitUi(() -> g.recyclerView.getAdapter() != null && !text(g, R.id.starlinegamelist_triplepana).isEmpty());
        return g;
    }

    /** Both market lists with results, open/closed state and rates; a closed market vibrates. */
    @Test
    public void marketListsShowResultsStatusAndRatesAndClosedMarketVibrates() {
        signIn(RAVI);
        StarlineGame gali = galiDesawar();
        // The first row is a closed market with a result; the second is running and shows "XX"
        // because it has no result yet.
        List<View> rows = rows(gali.findViewById(R.id.starlinegame_recyclerview));
        assertEquals(3, rows.size());
        assertEquals("DESAWAR", text(rows.get(0), R.id.recyc_gamenametxt));
        assertEquals("236-1", text(rows.get(0), R.id.recyc_scorecardtxt));
        assertEquals("Betting is closed for today", text(rows.get(0), R.id.recyc_marketstatustxt));
        assertEquals("XX", text(rows.get(1), R.id.recyc_scorecardtxt));
        assertEquals("Betting is running for today", text(rows.get(1), R.id.recyc_marketstatustxt));
        assertEquals("10-90", text(gali, R.id.starlinegamelist_singledigit));
        assertEquals("10-2600", text(gali, R.id.starlinegamelist_doublepana));

        // nextStarted reads the application's shadow, so any activity started from the closed row
        // would be seen; none is, and the device vibrates instead.
        rows.get(0).performClick();
        assertNull("a closed market opens nothing", nextStarted());
        assertTrue(shadowOf((Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        rows.get(1).performClick();
        Intent list = nextStarted();
        assertEquals(StarlineGameList.class.getName(), list.getComponent().getClassName());
        assertEquals("12", list.getStringExtra("game_id"));
        assertEquals("FARIDABAD", list.getStringExtra("game_name"));

        // The Starline list has four markets, and an open result is shown as "XXX-X" rather than
        // the Gali Desawar "XX".
        RealStarlineGame star = starline();
        rows = rows(star.recyclerView);
        assertEquals(4, rows.size());
        assertEquals("137-1", text(rows.get(0), R.id.recyc_scorecardtxt));
        assertEquals("XXX-X", text(rows.get(1), R.id.recyc_scorecardtxt));
        assertEquals("10-1500", text(star, R.id.starlinegamelist_singlepana));
        assertEquals("10-7000", text(star, R.id.starlinegamelist_triplepana));
        rows.get(2).performClick();
        list = nextStarted();
        assertEquals(RealStarlineGameList.class.getName(), list.getComponent().getClassName());
        assertEquals("23", list.getStringExtra("game_id"));
    }

    /** A market's game types open the bid screen of that type, with wallet, date and limits. */
    @Test
    public void gameTypesOpenTheBidScreenWithWalletDateAndLimits() {
        signIn(RAVI);
        Intent in = new Intent(context(), StarlineGameList.class).putExtra("game_id", "12").putExtra("game_name", "FARIDABAD");
        StarlineGameList list = Robolectric.buildActivity(StarlineGameList.class, in).setup().get();
        assertEquals("FARIDABAD", text(list, R.id.starlinelist_title));
        // Each game-type button starts the bid screen with the market's id and its own type;
        // getNextStartedActivity takes the started intents one at a time.
        list.findViewById(R.id.starlinelist_singlepana).performClick();
        Intent bid = shadowOf(list).getNextStartedActivity();
        assertEquals(StarlineGameBid.class.getName(), bid.getComponent().getClassName());
        assertEquals("12", bid.getStringExtra("game_id"));
        assertEquals("single_pana", bid.getStringExtra("game_type"));
        list.findViewById(R.id.starlinelist_triplepana).performClick();
        assertEquals("triple_pana", shadowOf(list).getNextStartedActivity().getStringExtra("game_type"));

        // The bid screen opened from that intent gets its wallet, the server's date and the min
        // and max limits from the wallet reply; the title joins the market name and the type
        // label.
        StarlineGameBid screen = awaitWallet(Robolectric.buildActivity(StarlineGameBid.class, bid).setup().get());
        assertEquals("₹ 5000", screen.walletView().getText().toString());
        assertEquals("16-12-2026", screen.currentdateTextView.getText().toString());
        assertEquals(10, screen.minBid);
        assertEquals(10000, screen.maxBid);
        assertEquals("FARIDABAD - Single Pana", text(screen, R.id.starlinebid_title));

        in = new Intent(context(), RealStarlineGameList.class).putExtra("game_id", "23").putExtra("game_name", "STARLINE 03 PM");
        // The Starline type list opens RealStarlineGameBid instead, with the same wallet shown.
        RealStarlineGameList real = Robolectric.buildActivity(RealStarlineGameList.class, in).setup().get();
        real.findViewById(R.id.starlinelist_doublepana).performClick();
        bid = shadowOf(real).getNextStartedActivity();
        assertEquals(RealStarlineGameBid.class.getName(), bid.getComponent().getClassName());
        assertEquals("double_pana", bid.getStringExtra("game_type"));
        RealStarlineGameBid realBid = awaitWallet(Robolectric.buildActivity(RealStarlineGameBid.class, bid).setup().get());
        assertEquals("₹ 5000", realBid.walletView().getText().toString());
    }

    /** Rows are checked, added and removed; submit debits the wallet; a refusal shows the fail dialog. */
    @Test
    public void rowsAreCheckedAddedRemovedAndSubmitted() {
        signIn(RAVI);
        Intent in = new Intent(context(), StarlineGameBid.class).putExtra("game_id", "12")
                .putExtra("game_name", "FARIDABAD").putExtra("game_type", "single_pana");
        StarlineGameBid s = awaitWallet(Robolectric.buildActivity(StarlineGameBid.class, in).setup().get());
        // "112" repeats a digit, so it is not a single pana; 5 is under the minimum of 10.
        add(s, "112", "50");
        assertEquals("Digit not available!", snackbar(s));
        add(s, "123", "5");
        assertEquals("Should be more than minimum 10", snackbar(s));
        // With 3000 already on "123", another 2500 would total 5500, over the 5000 wallet, so it
        // is refused; 1000 takes the total to 4000.
        add(s, "123", "3000");
        add(s, "145", "2500");
        assertEquals("Should be less than wallet balance 5000", snackbar(s));
        add(s, "145", "1000");
        // A digit already in the list is not added twice: its points become 500 in place, so the
        // lists read 123:500 and 145:1000 and the total is 1500.
        add(s, "123", "500");
        assertEquals(Arrays.asList("123", "145"), s.digitList);
        assertEquals(Arrays.asList("500", "1000"), s.pointList);
        assertEquals("1500", text(s, R.id.starlinebid_total));
        List<View> rows = rows(s.findViewById(R.id.starlinebid_recycler));
        // The close button of the second row removes "145", leaving a total of 500; Submit stays
        // visible while rows remain.
        rows.get(1).findViewById(R.id.sing_bid_close).performClick();
        assertEquals(Arrays.asList("123"), s.digitList);
        assertEquals("500", text(s, R.id.starlinebid_total));
        assertEquals(View.VISIBLE, s.submitButton.getVisibility());

        // The server records 123:500 and the balance drops to 4500. The lists are emptied, Submit
        // is hidden, and on this screen OK finishes the activity.
        Dialog done = submitAndConfirm(s);
        assertEquals("Bid placed successfully", text(done.findViewById(R.id.sucessmessage)));
        assertEquals(Arrays.asList("123:500"), serverBids("12"));
        assertEquals(4500, server().db().balance(RAVI));
        assertTrue(s.digitList.isEmpty());
        assertEquals(View.GONE, s.submitButton.getVisibility());
        done.findViewById(R.id.btn_okay).performClick();
        assertTrue("success leaves the bid screen", s.isFinishing());

        in = new Intent(context(), RealStarlineGameBid.class).putExtra("game_id", "21")
                .putExtra("game_name", "STARLINE 10 AM").putExtra("game_type", "single_digit");
        // Market 21 is closed: the fail dialog shows, market 21 gets no bid, and the balance stays
        // at 4500.
        RealStarlineGameBid r = awaitWallet(Robolectric.buildActivity(RealStarlineGameBid.class, in).setup().get());
        add(r, "7", "100");
        Dialog refused = submitAndConfirm(r);
        assertEquals("Sorry Betting Is Closed For Today", text(refused.findViewById(R.id.sucessmessage)));
        assertTrue(serverBids("21").isEmpty());
        assertEquals(4500, server().db().balance(RAVI));
    }

    /** History buttons and chart links of both lists open the right screens with the right data. */
    @Test
    public void historyAndChartLinksOpenTheRightScreens() {
        signIn(RAVI);
        StarlineGame gali = galiDesawar();
        // The Gali Desawar chart opens an ACTION_VIEW intent on the server URL, while the Starline
        // chart opens MeraGameDikhaWebView with web_url and status true.
        gali.findViewById(R.id.desawar_chart).performClick();
        Intent chart = shadowOf(gali).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chart.getAction());
        assertEquals(server().baseUrl() + "chart/starline", chart.getDataString());
        // The history screens tell the two families apart by the extra: "starline" here and
        // "realstarline" from the Starline list.
        gali.findViewById(R.id.starlinegame_bidhistorybut).performClick();
        Intent bids = shadowOf(gali).getNextStartedActivity();
        assertEquals(BidSmayaChakar.class.getName(), bids.getComponent().getClassName());
        assertEquals("starline", bids.getStringExtra("history_bid"));
        gali.findViewById(R.id.starlinegame_winhistory).performClick();
        Intent wins = shadowOf(gali).getNextStartedActivity();
        assertEquals(WinHistory.class.getName(), wins.getComponent().getClassName());
        assertEquals("starline", wins.getStringExtra("history_win"));

        RealStarlineGame star = starline();
        star.findViewById(R.id.starline_chart).performClick();
        chart = shadowOf(star).getNextStartedActivity();
        assertEquals(MeraGameDikhaWebView.class.getName(), chart.getComponent().getClassName());
        assertEquals(server().baseUrl() + "chart/realstarline", chart.getStringExtra("web_url"));
        assertTrue(chart.getBooleanExtra("status", false));
        star.findViewById(R.id.starlinegame_winhistory).performClick();
        assertEquals("realstarline", shadowOf(star).getNextStartedActivity().getStringExtra("history_win"));
        star.findViewById(R.id.starlinegame_bidhistorybut).performClick();
        bids = shadowOf(star).getNextStartedActivity();
        assertEquals(BidSmayaChakar.class.getName(), bids.getComponent().getClassName());
        assertEquals("realstarline", bids.getStringExtra("history_bid"));
        star.findViewById(R.id.userbackbut).performClick();
        assertTrue(star.isFinishing());
    }

    /** Pulls a list down as the user does: the spinner shows and the screen's refresh listener runs. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // setRefreshing(true) shows the spinner but does not notify the listener, so the private
        // mListener field is read by reflection and called, as a real pull would do; a renamed
        // field throws, which is why the method throws Exception.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A row bound again and again, then taken off its list as a refresh does, animates no more. */
    private static void shimmerStopsWhenRowsGo(RecyclerView list) {
        // The first row is bound twice to cover rebinding while shimmering. Resetting the same
        // adapter then detaches every row as a refresh does, and the gradient must not move over
        // 100 ms of main-looper time.
        View row = rows(list).get(0);
        for (int i = 0; i < 2; i++) list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 0);
        ShimmerTextView status = row.findViewById(R.id.recyc_marketstatustxt);
        assertTrue(status.isShimmering());
        list.setAdapter(list.getAdapter());
        assertFalse(status.isShimmering());
        float x = status.getGradientX();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(x, status.getGradientX(), 0f);
    }

    /** Error replies leave both lists usable; a pull to refresh ends its spinner and stops the old rows' shimmer. */
    @Test
    public void marketListsSurviveServerErrorsAndRefresh() throws Exception {
        signIn(RAVI);
        JsonObject broken = new JsonObject(); // the server cannot list it and answers its error payload
        broken.addProperty("id", "99");
        broken.addProperty("family", "starline");
        broken.addProperty("open", "soon");
        // The server cannot list this market, so the first load gets the error payload. The screen
        // then stores chartUrl as the string "null", which marks the reply as handled.
        server().db().markets.add(broken);
        StarlineGame gali = Robolectric.buildActivity(StarlineGame.class).setup().get();
        awaitUi(() -> gali.chartUrl.equals("null"));
        assertEquals(View.GONE, gali.progressBar.getVisibility());
        // Removing the market lets the pull that follows load normally, ending with an adapter and
        // a stopped spinner.
        server().db().markets.remove(broken);
        RecyclerView list = gali.findViewById(R.id.starlinegame_recyclerview);
        pull(gali.swipeRefreshLayout);
        awaitUi(() -> list.getAdapter() != null && !gali.swipeRefreshLayout.isRefreshing());
        shimmerStopsWhenRowsGo(list);
        shimmerStopsWhenRowsGo(starline().recyclerView);

        // Markets and rates fail separately, so the refresh must raise exactly two toasts. It must
        // also hide the progress, clear FLAG_NOT_TOUCHABLE and stop the spinner.
        server().failWith("starline_games", 500);
        server().failWith("starline_rates", 500);
        int toasts = ShadowToast.shownToastCount();
        pull(gali.swipeRefreshLayout);
        awaitUi(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gali.progressBar.getVisibility());
        assertEquals(0, gali.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertFalse(gali.swipeRefreshLayout.isRefreshing());
    }

    /** Waits for a failed request's message; the bid screen's progress is gone and touches reach it again. */
    private void failureShown(int toastsBefore, Activity a) {
        // The caller reads the toast count before the failing action; the checks then require the
        // progress hidden and FLAG_NOT_TOUCHABLE cleared so the screen takes touches again.
        awaitUi(() -> ShadowToast.shownToastCount() > toastsBefore);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.starlinebid_progress).getVisibility());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** A failing server answers the submission or the wallet request: both bid screens say so and unblock. */
    @Test
    public void bidScreensReportAFailingServer() {
        signIn(RAVI);
        Intent gali = new Intent(context(), StarlineGameBid.class).putExtra("game_id", "12")
                .putExtra("game_name", "FARIDABAD").putExtra("game_type", "single_digit");
        Intent star = new Intent(context(), RealStarlineGameBid.class).putExtra("game_id", "23")
                .putExtra("game_name", "STARLINE 03 PM").putExtra("game_type", "single_digit");
        // place_bid stays failed for both screens. The toast count is read after Submit, which
        // only opens the confirmation, and before OK, which sends the bid.
        server().failWith("place_bid", 500);
        for (Activity a : Arrays.asList(awaitWallet(Robolectric.buildActivity(StarlineGameBid.class, gali).setup().get()),
                awaitWallet(Robolectric.buildActivity(RealStarlineGameBid.class, star).setup().get()))) {
            add(a, "7", "100");
            a.findViewById(R.id.starlinebid_submit).performClick();
            int toasts = ShadowToast.shownToastCount();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
            failureShown(toasts, a);
        }
        // With the wallet request failing, awaitWallet would never see the wallet text, so each
        // screen is built straight into failureShown with the count read just before.
        server().failWith("bid_wallet_info", 500);
        int toasts = ShadowToast.shownToastCount();
        failureShown(toasts, Robolectric.buildActivity(StarlineGameBid.class, gali).setup().get());
        toasts = ShadowToast.shownToastCount();
        failureShown(toasts, Robolectric.buildActivity(RealStarlineGameBid.class, star).setup().get());
    }
}
