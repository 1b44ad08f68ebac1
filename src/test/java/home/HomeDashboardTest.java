/*
 * Opens Home and checks the dashboard it builds from server replies: balance, name, market rows,
 * card colours, buttons and the intents they start. Other tests change the seeded data through
 * db() or the user record, then reload by pull to refresh or a direct fetchDashboard call. They
 * wait with awaitUi for the reply before asserting. HomeGameAdapterRow copies the texts of one
 * bound market row, so the tests compare plain strings.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGame;
import java.lang.reflect.Field;
import org.junit.Test;

/** The dashboard, and the rules it rests on (result padding, visibility by betting status). */
public class HomeDashboardTest extends HomeTestBase {

    @Test
    public void dashboardShowsBalanceMarketsSliderAndNumbers() {
        Home home = openHome();
        // Slider images and the payout number come from separate replies, so both must be in
        // before anything is asserted.
        awaitUi(() -> home.getSliderImages().size() == 2 && !home.getPaytmNumber().isEmpty());
        assertEquals("₹ 5000", home.userBalanceText.getText().toString());
        assertEquals("₹ 5000", home.userBalanceTextTop.getText().toString());
        assertEquals("Ravi Kumar", home.userName.getText().toString());
        // The avatar shows the first letter of the name.
        assertEquals("R", home.userFirstLetterView.getText().toString());
        assertEquals(3, home.recyclerView.getAdapter().getItemCount());
        HomeGameAdapterRow kalyan = new HomeGameAdapterRow(home, 0);
        assertEquals("KALYAN", kalyan.name);
        // Only the open panna 128 is declared here. The expected digit 1 is the last digit of
        // 1+2+8=11, and the unknown close side is padded with X.
        assertEquals("128-1X-XXX", kalyan.score);
        assertEquals("Open:10:00", kalyan.open);
        assertEquals("Close:13:00", kalyan.close);
        // TIME BAZAR closed at 10:30: red card and its server message
        HomeGameAdapterRow timeBazar = new HomeGameAdapterRow(home, 2);
        assertEquals("390-22-147", timeBazar.score);
        // Row 2's market is closed, so its card is painted red.
        assertEquals(Color.RED, row(home, 2).cardView.getCardBackgroundColor().getDefaultColor());
        // the WhatsApp button shows the dashboard's number and, with no WhatsApp app here, opens its web chat
        assertEquals("9999900002", home.whatsappButton.getText().toString());
        home.whatsappButton.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=9999900002", next(home).getDataString());
        // Play opens the Gali Desawar market list, Pay opens add funds
        home.gameButton.performClick();
        assertEquals(StarlineGame.class.getName(), next(home).getComponent().getClassName());
        home.payButton.performClick();
        assertEquals(FundAdd.class.getName(), next(home).getComponent().getClassName());
        // the saved payout number (user_upi_numbers) prefills the Paytm dialog later
        assertEquals("9876543210", home.getPaytmNumber());
        // The transfer limits are kept as strings exactly as the dashboard sends them.
        assertEquals("100", home.minTransfer);
        assertEquals("10000", home.Max_Transfer);
    }

    @Test
    public void pullToRefreshReloadsTheDashboard() throws Exception {
        Home home = openHome();
        // The balance and a close result change only on the server, so they can show only after
        // the refresh.
        ravi().addProperty("balance", 4200);
        db().declare("2", "", "359");
        // SwipeRefreshLayout keeps its listener in a private field. Reading it by reflection calls
        // the very listener Home installed, just as a swipe would.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(home.swipeRefreshLayout)).onRefresh();
        awaitUi(() -> home.userBalanceText.getText().toString().equals("₹ 4200"));
        // Close panna 359 gives digit 7 (3+5+9=17), while the open side stays XXX-X.
        assertEquals("XXX-X7-359", new HomeGameAdapterRow(home, 1).score);
        // The listener must clear the spinner itself right after starting the reload.
        assertFalse(home.swipeRefreshLayout.isRefreshing());
    }

    /** Result padding: nothing declared, open only, close only, both. */
    @Test
    public void resultsArePaddedToXxxXxXxx() {
        Home home = openHome();
        assertEquals("128-1X-XXX", new HomeGameAdapterRow(home, 0).score);
        assertEquals("XXX-XX-XXX", new HomeGameAdapterRow(home, 1).score);
        assertEquals("390-22-147", new HomeGameAdapterRow(home, 2).score);
        db().declare("2", "", "678");
        home.fetchDashboard();
        // fetchDashboard returns before the reply, so the new score must be awaited.
        awaitUi(() -> new HomeGameAdapterRow(home, 1).score.equals("XXX-X1-678"));
    }

    /** Betting status "1" reveals the wallet and play controls, anything else hides them. */
    @Test
    public void bettingStatusShowsOrHidesWalletAndPlay() {
        Home home = openHome();
        // Each control that betting status "1" reveals.
        View[] controls = {home.walletDetailCard, home.addFundButton, home.withdrawButton, home.gameButton,
            home.payButton, home.starlineButton, home.whatsappButton, home.paytmNavigationItem,
            home.addFundsNavigationItem, home.withdrawFundsNavigationItem, home.bidHistoryNavigationItem,
            home.gameRateNavigationItem, home.userBalanceTextTop};
        for (View v : controls) assertEquals(View.VISIBLE, v.getVisibility());
        db().settings.addProperty("betting_status", "0");
        home.fetchDashboard();
        awaitUi(() -> home.walletDetailCard.getVisibility() == View.GONE);
        // The check is for not VISIBLE rather than GONE, so either hidden state passes.
        for (View v : controls) assertFalse(v.getVisibility() == View.VISIBLE);
        // The notification icon is outside the betting rule and stays visible.
        assertEquals(View.VISIBLE, home.notificationIcon.getVisibility());
    }

    /** The texts one bound market row shows. */
    static final class HomeGameAdapterRow {
        final String name, score, open, close;

        /**
         * Texts are copied at construction, so after a reload a new instance is needed to see the
         * new values.
         */
        HomeGameAdapterRow(Home home, int i) {
            app.adapter.HomeGameAdapter.HomeGameViewHolder h = row(home, i);
            name = h.gameNameText.getText().toString();
            score = h.scoreCardText.getText().toString();
            open = h.openTimeText.getText().toString();
            close = h.closeTimeText.getText().toString();
        }
    }
}
