/*
 * Drives the market screens end to end against the local test server. It follows a home market row
 * into GameListWindow and BidScreen, then adds and removes bid rows, submits and confirms bids,
 * lists bid and win history over picked dates and opens charts in the web view. The home listeners
 * are called directly, with a HomeGameAdapter over an empty list and items built by market(), so
 * only the intents they start are checked. Each screen is built with Robolectric, and the test
 * waits with awaitUi or awaitWallet until the server's reply has reached the views. Within one
 * test, wallet and balance checks carry forward the debits of earlier steps.
 */
package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.ActionClickListener;
import app.adapter.EntryClickListener;
import app.adapter.HomeGameAdapter;
import app.adapter.ItemClickListener;
import app.model.HomeGameItem;
import com.belsavel.RajlaxmiMatka.GameListWindow;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.bid.BidScreen;
import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar;
import com.belsavel.RajlaxmiMatka.bid.WinHistory;
import com.belsavel.RajlaxmiMatka.web.ChartDraw;
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The market screens against the replacement server, one test per flow. */
public class MarketScreensTest extends MarketTestBase {

    /**
     * Builds a home market item whose chart link is chart/<id> on the test server; the tests vary
     * only the id, the name and openStatus.
     */
    private HomeGameItem market(String id, String name, String openStatus) {
        return new HomeGameItem("Open:10:00", "Close:13:00", name, "***-**-***", "Running", server().baseUrl() + "chart/" + id,
                openStatus, id, "1");
    }

    private GameListWindow gameList(Intent i) {
        // gameStatus is filled from the server's reply, so waiting for it to be non-empty means
        // the session checks below use the server's value.
        GameListWindow w = Robolectric.buildActivity(GameListWindow.class, i).setup().get();
        awaitUi(() -> !w.gameStatus.isEmpty());
        return w;
    }

    /** Market row -> game list (status from the server) -> game type -> bid screen with wallet, date, limits. */
    @Test
    public void marketRowOpensGameListAndBidScreenWithServerWalletDateAndLimits() {
        signIn(RAVI);
        ArrayList<HomeGameItem> items = new ArrayList<>();
        HomeGameAdapter home = new HomeGameAdapter(context(), items);
        // With openStatus "0" the row click starts nothing, while "1" opens the game list for that
        // market id.
        new ItemClickListener(0, market("3", "TIME BAZAR", "0"), home).onClick(null);
        assertNull("a closed market opens nothing", nextStarted());
        new ItemClickListener(0, market("2", "MILAN DAY", "1"), home).onClick(null);
        Intent list = nextStarted();
        assertEquals(GameListWindow.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("game_id"));

        GameListWindow window = gameList(list);
        // The game list takes status "1" from the server and shows the market name as its title.
        assertEquals("1", window.gameStatus);
        assertEquals("MILAN DAY", text(window.findViewById(R.id.game_list_title)));
        window.findViewById(R.id.game_single_digit).performClick();
        Intent bid = shadowOf(window).getNextStartedActivity();
        assertEquals("single_digit", bid.getStringExtra("game_type"));

        // awaitWallet returns once the wallet is shown; the minimum of 10 and the maximum of 10000
        // are read by then as well.
        BidScreen s = awaitWallet(Robolectric.buildActivity(BidScreen.class, bid).setup().get());
        assertEquals("₹ 5000", wallet(s));
        assertEquals("16-12-2026", text(s.currentdateTextView));
        assertEquals(10, s.minBidAmount);
        assertEquals(10000, s.maxBidAmount);
        assertEquals("MILAN DAY - Single Digit", text(s.findViewById(R.id.bid_title)));

        // KALYAN's open session has closed: no full sangam, other games play the close session only
        new EntryClickListener(1, market("1", "KALYAN", "1"), home).onClick(null);
        GameListWindow kalyan = gameList(nextStarted());
        // With status "2" from the server, full sangam is refused with a Snackbar and nothing is
        // started.
        assertEquals("2", kalyan.gameStatus);
        kalyan.findViewById(R.id.game_full_sangam).performClick();
        awaitUi(() -> "Sorry session close for now".equals(snackbar(kalyan)));
        assertNull(shadowOf(kalyan).getNextStartedActivity());
        kalyan.findViewById(R.id.game_single_pana).performClick();
        // Other games still open, but with the open button disabled and the close-session labels.
        BidScreen close = awaitWallet(Robolectric.buildActivity(BidScreen.class, shadowOf(kalyan).getNextStartedActivity()).setup().get());
        assertFalse(close.findViewById(R.id.bid_open).isEnabled());
        assertEquals("Close", text(close.sessionButton));
        assertEquals("Close Panna", text(close.firstFieldLabel));
    }

    /** Rows are checked, added, lock the session, and can be removed. */
    @Test
    public void addRowsChecksLocksSessionAndRemoves() {
        signIn(RAVI);
        BidScreen s = openBid("2", "single_pana", "", "1");
        // 112 is refused as a single pana, and empty points are flagged on the points field.
        add(s, "112", null, "50");
        assertEquals("Digit not available!", snackbar(s));
        add(s, "123", null, "");
        assertEquals("Enter Points", s.pointsEditText.getError().toString());
        // Each accepted row is taken off the shown wallet at once: 5000 - 100 - 40 = 4860.
        add(s, "123", null, "100");
        add(s, "460", null, "40");
        assertEquals(2, s.getBidDigits().size());
        assertEquals("₹ 4860", wallet(s));
        // The first row locks the session to Open and shows the submit button.
        assertFalse("session locked to Open", s.findViewById(R.id.bid_close).isEnabled());
        assertEquals(View.VISIBLE, s.submitButton.getVisibility());

        RecyclerView rows = s.recyclerView;
        // Removing the 123 row gives back its 100 (4860 + 100 = 4960). Removing the last row
        // restores 5000, hides submit and unlocks the session.
        rows.getChildAt(0).findViewById(R.id.sing_bid_close).performClick();
        awaitUi(() -> rows.getChildCount() == 1);
        assertEquals("[460]", s.getBidDigits().toString());
        assertEquals("₹ 4960", wallet(s));
        rows.getChildAt(0).findViewById(R.id.sing_bid_close).performClick();
        awaitUi(() -> rows.getChildCount() == 0);
        assertEquals("₹ 5000", wallet(s));
        assertEquals(View.GONE, s.submitButton.getVisibility());
        assertTrue("session unlocked again", s.findViewById(R.id.bid_close).isEnabled());
    }

    /** Submit -> confirm -> recorded and debited -> success; closed session and server refusals. */
    @Test
    public void submitConfirmsRecordsAndDebitsOrRefuses() {
        signIn(RAVI);
        BidScreen s = openBid("2", "single_digit", "", "1");
        add(s, "5", null, "100");
        add(s, "7", null, "50");
        // Submitting 100 + 50 lowers the server balance to 5000 - 150 = 4850 and stores both rows
        // in order.
        assertEquals("Bid placed successfully", submitAndConfirm(s));
        assertEquals(4850, server().db().balance(RAVI));
        assertEquals("[Open:5/:100, Open:7/:50]", serverBids("2").toString());
        // OK on the success dialog finishes the bid screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        assertTrue(s.isFinishing());

        // KALYAN runs its close session only: jodi is refused on the device
        BidScreen jodi = openBid("1", "jodi_digit", "", "2");
        add(jodi, "22", null, "10");
        // Keeping the latest dialog before submitting lets the check below show that the refusal
        // opened no confirm dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        jodi.submitButton.performClick();
        awaitUi(() -> "Sorry Betting Session Is Closed".equals(snackbar(jodi)));
        assertSame(before, ShadowDialog.getLatestDialog());

        // opened while the open session ran: the server refuses, the fail dialog shows, OK starts over
        BidScreen stale = openBid("1", "half_sangam", "", "1");
        add(stale, "4", "128", "10");
        // The device lets this half sangam through, but the server refuses it, so the balance
        // stays 4850.
        assertEquals("Sorry Betting Session Is Closed", submitAndConfirm(stale));
        assertEquals(4850, server().db().balance(RAVI));
        // OK on the fail dialog loads the screen again: the rows are cleared and the wallet is
        // fetched anew.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        awaitWallet(stale);
        assertTrue(stale.getBidDigits().isEmpty());
        assertEquals("₹ 4850", wallet(stale));
    }

    /** A failing server answers the submission: the progress view goes and the user is told. */
    @Test
    public void submitToAFailingServerHidesProgressAndSaysSo() {
        signIn(RAVI);
        BidScreen s = openBid("2", "single_digit", "", "1");
        add(s, "5", null, "100");
        // From here every place_bid request answers 500.
        server().failWith("place_bid", 500);
        s.submitButton.performClick();
        // The confirm dialog comes first, and only its OK sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_okay).performClick();
        awaitUi(() -> "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, s.findViewById(R.id.bid_progress).getVisibility());
    }

    /**
     * Waits for the screen's first load, runs pickDates, submits the range and waits for that
     * reply before returning the list to read.
     */
    private RecyclerView history(android.app.Activity a, Runnable pickDates) {
        RecyclerView list = a.findViewById(R.id.history_recycler);
        awaitUi(() -> a.findViewById(R.id.history_progress).getVisibility() == View.GONE);
        pickDates.run();
        a.findViewById(R.id.history_submit).performClick();
        awaitUi(() -> a.findViewById(R.id.history_progress).getVisibility() == View.GONE);
        return list;
    }

    /** Picks a date on the picker a date view opens. */
    private void pick(View dateView, int day) {
        dateView.performClick();
        ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
        // The picker is bypassed and its callback called directly; listener months count from 0,
        // so 11 is the twelfth month.
        picker.getOnDateSetListenerCallback().onDateSet(null, 2026, 11, day);
    }

    /** Bid and win history list exactly the records of the picked range, per family. */
    @Test
    public void historiesListTheRecordsOfThePickedRange() {
        signIn(RAVI);
        // The history_bid extra selects the family of records: home here, starline below.
        BidSmayaChakar bids = Robolectric.buildActivity(BidSmayaChakar.class,
                new Intent(context(), BidSmayaChakar.class).putExtra("history_bid", "home")).setup().get();
        RecyclerView rows = history(bids, () -> {
            pick(bids.getStartDateView(), 13);
            pick(bids.getEndDateView(), 14);
        });
        assertEquals("13-12-2026", text(bids.getStartDateView()));
        // Four home bids fall in the two picked days; the fourth is a half sangam showing its open
        // digit and close pana.
        assertEquals(4, rows.getAdapter().getItemCount());
        View last = bound(rows, 3);
        assertEquals("KALYAN (Half Sangam)", text(last.findViewById(R.id.sing_win_title)));
        assertEquals("Open Digit: 2  Close Pana: 469", text(last.findViewById(R.id.sing_digitvalue)));
        assertEquals("Session:Open", text(last.findViewById(R.id.sing_sessionstatus)));

        BidSmayaChakar gali = Robolectric.buildActivity(BidSmayaChakar.class,
                new Intent(context(), BidSmayaChakar.class).putExtra("history_bid", "starline")).setup().get();
        // Only the start date is changed here, and two starline bids fall in the resulting range.
        RecyclerView galiRows = history(gali, () -> pick(gali.getStartDateView(), 10));
        assertEquals(2, galiRows.getAdapter().getItemCount());
        assertEquals("Digit: 7", text(galiRows.getChildAt(0).findViewById(R.id.sing_digitvalue)));

        WinHistory wins = Robolectric.buildActivity(WinHistory.class,
                new Intent(context(), WinHistory.class).putExtra("history_win", "home")).setup().get();
        RecyclerView winRows = history(wins, () -> {
            pick(wins.getStartDateView(), 13);
            pick(wins.getEndDateView(), 14);
        });
        // Two wins fall in the same two days, and the first is a close-session single pana.
        assertEquals(2, winRows.getAdapter().getItemCount());
        assertEquals("MILAN DAY (Single Pana)", text(winRows.getChildAt(0).findViewById(R.id.sing_win_title)));
        assertEquals("Session: Close", text(winRows.getChildAt(0).findViewById(R.id.sing_win_sessionstatus)));
    }

    /** A market's chart and each chart of the list open in the web view. */
    @Test
    public void chartsOpenInTheWebView() {
        signIn(RAVI);
        HomeGameAdapter home = new HomeGameAdapter(context(), new ArrayList<>());
        // The chart listener opens the web view with the item's chart link, and the page then
        // loads that address.
        new ActionClickListener(0, home, market("2", "MILAN DAY", "1")).onClick(null);
        Intent web = nextStarted();
        assertEquals(MeraGameDikhaWebView.class.getName(), web.getComponent().getClassName());
        MeraGameDikhaWebView page = Robolectric.buildActivity(MeraGameDikhaWebView.class, web).setup().get();
        assertEquals(server().baseUrl() + "chart/2", shadowOf(page.webView).getLastLoadedUrl());

        ChartDraw charts = Robolectric.buildActivity(ChartDraw.class).setup().get();
        RecyclerView list = charts.findViewById(R.id.chart_recycler);
        // ChartDraw lists three markets from the server; tapping the third starts a web view for
        // chart/3.
        awaitUi(() -> list.getChildCount() == 3);
        assertEquals("TIME BAZAR", text(list.getChildAt(2).findViewById(R.id.single_gamenameTxt)));
        list.getChildAt(2).performClick();
        assertEquals(server().baseUrl() + "chart/3", shadowOf(charts).getNextStartedActivity().getStringExtra("web_url"));
        // The back button finishes the chart list.
        charts.findViewById(R.id.chart_back).performClick();
        assertTrue(charts.isFinishing());
    }
}
