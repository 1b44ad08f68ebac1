/*
 * Checks the rules the Starline bid screens apply before anything reaches the server. The first
 * test reads the allowed-number lists directly from the static StarlineGameBid.validDigits. The
 * other two sign in as RAVI, open a bid screen with game id, name and type as intent extras, and
 * wait for its wallet reply. They then add rows through the helper, which types the digit and
 * points and taps Add. Outcomes are judged by field errors, snackbar text, the activity's row
 * lists, and the bids and balance recorded in the server database.
 */
package starline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameBid;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Rules the Starline screens rest on. */
public class StarlineRulesTest extends StarlineTestBase {

    /** A game type takes only its own numbers: panas in rising order with 0 counting as ten. */
    @Test
    public void eachGameTypeTakesOnlyItsOwnNumbers() {
        // single_digit accepts the ten digits 0 to 9.
        assertEquals(10, StarlineGameBid.validDigits("single_digit").size());
        List<String> sp = StarlineGameBid.validDigits("single_pana");
        List<String> dp = StarlineGameBid.validDigits("double_pana");
        List<String> tp = StarlineGameBid.validDigits("triple_pana");
        // Three distinct digits in rising order give 10 choose 3 = 120 single panas. A repeated
        // digit plus one other in rising order gives 10 × 9 = 90 double panas, and the 10 triples
        // remain.
        assertEquals(Arrays.asList(120, 90, 10), Arrays.asList(sp.size(), dp.size(), tp.size()));
        // Because 0 ranks as ten, "190" and "280" rise and are valid, while "109" has 0 in the
        // middle and fails; "721" falls, and "112" repeats a digit, so it belongs to double pana.
        assertTrue(sp.containsAll(Arrays.asList("127", "190", "280", "789")));
        assertFalse(sp.contains("109") || sp.contains("721") || sp.contains("112"));
        assertTrue(dp.containsAll(Arrays.asList("100", "550", "334", "899")));
        // "001" puts 0, the highest rank, first, so only "100" is the valid form; "111" is a
        // triple.
        assertFalse(dp.contains("001") || dp.contains("111"));
        assertTrue(tp.containsAll(Arrays.asList("000", "555")));
    }

    /** Points over the limit are refused; cancelling the confirmation keeps the rows and sends nothing. */
    @Test
    public void limitsAndCancelledConfirmationSendNothing() {
        signIn(RAVI);
        Intent in = new Intent(context(), StarlineGameBid.class).putExtra("game_id", "13")
                .putExtra("game_name", "GALI").putExtra("game_type", "single_digit");
        StarlineGameBid s = awaitWallet(Robolectric.buildActivity(StarlineGameBid.class, in).setup().get());
        add(s, "", "50");
        assertEquals("Enter Digit", ((android.widget.EditText) s.findViewById(R.id.starlinebid_digit)).getError().toString());
        // The max-bid check runs before the wallet check: 10001 exceeds 10000, while 10000 passes
        // the max but exceeds the 5000 balance.
        add(s, "4", "10001");
        assertEquals("Should be less than max bid amount 10000", snackbar(s));
        add(s, "4", "10000");
        assertEquals("Should be less than wallet balance 5000", snackbar(s));
        // 60 passes every check, so the row for "4" is kept and Submit opens the confirmation
        // dialog.
        add(s, "4", "60");
        s.submitButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel only closes the dialog: the row stays, market 13 gets no bid, and the balance is
        // still 5000.
        confirm.findViewById(R.id.btn_cancel).performClick();
        awaitUi(() -> !confirm.isShowing());
        assertEquals(Arrays.asList("4"), s.digitList);
        assertTrue(serverBids("13").isEmpty());
        assertEquals(5000, server().db().balance(RAVI));
    }

    /** Starline success keeps the bid screen and shows the debited wallet; a Gali Desawar refusal keeps the rows' wallet. */
    @Test
    public void resultDialogsRefreshOrCloseTheBidScreen() {
        signIn(RAVI);
        Intent in = new Intent(context(), RealStarlineGameBid.class).putExtra("game_id", "24")
                .putExtra("game_name", "STARLINE 06 PM").putExtra("game_type", "triple_pana");
        RealStarlineGameBid r = awaitWallet(Robolectric.buildActivity(RealStarlineGameBid.class, in).setup().get());
        add(r, "555", "200");
        add(r, "000", "300");
        // The two rows send 200 + 300 = 500, so after OK the wallet is refreshed to 5000 − 500 =
        // 4500.
        Dialog done = submitAndConfirm(r);
        assertEquals("Bid placed successfully", text(done.findViewById(R.id.sucessmessage)));
        assertEquals(Arrays.asList("555:200", "000:300"), serverBids("24"));
        // On this screen OK after a success does not finish the activity; it reloads the wallet
        // and resets the total to "0".
        done.findViewById(R.id.btn_okay).performClick();
        awaitWallet(r);
        assertFalse(r.isFinishing());
        assertEquals("₹ 4500", r.walletView().getText().toString());
        assertEquals("0", text(r, R.id.starlinebid_total));

        in = new Intent(context(), StarlineGameBid.class).putExtra("game_id", "11")
                .putExtra("game_name", "DESAWAR").putExtra("game_type", "double_pana");
        StarlineGameBid s = awaitWallet(Robolectric.buildActivity(StarlineGameBid.class, in).setup().get());
        add(s, "550", "100");
        // Market 11 is closed, so the server refuses the bid and nothing is debited; the screen
        // stays open and still shows the 4500 left after the earlier bid.
        Dialog refused = submitAndConfirm(s);
        assertEquals("Sorry Betting Is Closed For Today", text(refused.findViewById(R.id.sucessmessage)));
        refused.findViewById(R.id.btn_okay).performClick();
        awaitWallet(s);
        assertFalse(s.isFinishing());
        assertEquals("₹ 4500", s.walletView().getText().toString());
    }
}
