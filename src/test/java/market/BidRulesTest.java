/*
 * Checks the limits and sums BidScreen applies while rows are added and submitted. Each test signs
 * in, opens a bid screen with openBid and adds rows with add(first field, second field, points). A
 * refusal shows a Snackbar or a field error and leaves the row list as it was. The motor test goes
 * through every digit and checks the pannas each expands into. The sangam test checks which field
 * is which per session and what the server records. The total test compares the wallet text,
 * totalPoints and the server balance.
 */
package market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.bid.BidScreen;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

/** The rules the bid screen rests on: add-row checks, motor expansion, sangam sides, totals. */
public class BidRulesTest extends MarketTestBase {

    /** Every refusal of Add, each with its message; a refused row changes nothing. */
    @Test
    public void addRowChecksRefuseWithTheirMessages() {
        signIn(RAVI);
        // Setting max_bid_amount in the server settings before the screen opens makes 1000 the
        // upper limit it uses.
        server().db().settings.addProperty("max_bid_amount", "1000");
        BidScreen jodi = openBid("2", "jodi_digit", "", "1");
        // An empty digit and a one-digit jodi are both refused as unavailable.
        add(jodi, "", null, "50");
        assertEquals("Digit not available!", snackbar(jodi));
        add(jodi, "7", null, "50");
        assertEquals("Digit not available!", snackbar(jodi));
        // 5 is below the minimum of 10, and this refusal also clears both the digit and the points
        // fields.
        add(jodi, "07", null, "5");
        assertEquals("Should be more than minimum 10", snackbar(jodi));
        assertEquals("digit and points cleared", "", jodi.firstFieldInput.getText().toString());
        add(jodi, "07", null, "2000");
        assertEquals("Should be less than max bid amount 1000", snackbar(jodi));
        // From a wallet of 5000, five rows of 900 leave 5000 - 4500 = 500. The sixth 900 is then
        // above the balance and is refused, so five rows remain.
        add(jodi, "07", null, "900");
        add(jodi, "08", null, "900");
        add(jodi, "09", null, "900");
        add(jodi, "10", null, "900");
        add(jodi, "11", null, "900");
        add(jodi, "12", null, "900");
        assertEquals("Should be less than wallet balance 500", snackbar(jodi));
        assertEquals(5, jodi.getBidDigits().size());
        assertEquals("₹ 500", wallet(jodi));

        BidScreen sangam = openBid("2", "full_sangam", "", "1");
        add(sangam, "123", "", "10");
        // An empty second field in full sangam puts an error on that field instead of showing a
        // Snackbar.
        assertEquals("!Input Invalid", sangam.secondFieldInput.getError().toString());
        // 193 is not accepted as a pana, so nothing is added and the list stays empty.
        add(sangam, "123", "193", "10");
        assertEquals("Digit not available!", snackbar(sangam));
        assertTrue(sangam.getBidDigits().isEmpty());
    }

    /**
     * Ranks a panna digit with 0 placed after 9: "460" ranks 4, 6, 10 and so counts as ascending.
     */
    private static int rank(char c) {
        return c == '0' ? 10 : c - '0';
    }

    /** SP/DP motor: one digit becomes every single/double panna of that digit, each with the points. */
    @Test
    public void motorGamesExpandADigitIntoItsPannas() {
        signIn(RAVI);
        for (String code : new String[] {"SP", "DP"}) {
            BidScreen s = openBid("2", code.equals("SP") ? "single_pana" : "double_pana", code, "1");
            assertEquals("Open Digit", s.getFirstFieldLabel().getText().toString());
            Set<String> all = new HashSet<>();
            for (int d = 0; d <= 9; d++) {
                // Each add appends its whole group, so the rows made by this digit are the slice
                // past the earlier count.
                int before = s.getBidDigits().size();
                add(s, String.valueOf(d), null, "10");
                List<String> group = s.getBidDigits().subList(before, s.getBidDigits().size());
                // Single panna gives 12 rows per digit and double panna 9. Every digit sum ends in
                // the digit, e.g. 128 under digit 1, since 1+2+8 = 11.
                assertEquals(code + d, code.equals("SP") ? 12 : 9, group.size());
                for (String p : group) {
                    int sum = 0;
                    for (char c : p.toCharArray()) sum += c - '0';
                    assertEquals(code + " " + p, d, sum % 10);
                    // Three distinct characters mark a single panna and two mark a double one,
                    // such as 112.
                    assertEquals(code + " " + p, code.equals("SP") ? 3 : 2, p.chars().distinct().count());
                    assertTrue(p, rank(p.charAt(0)) <= rank(p.charAt(1)) && rank(p.charAt(1)) <= rank(p.charAt(2)));
                    // No panna may appear under two different digits.
                    assertTrue("listed once: " + p, all.add(p));
                }
            }
            // Over all ten digits that makes 10 × 12 = 120 single and 10 × 9 = 90 double pannas.
            assertEquals(code.equals("SP") ? 120 : 90, all.size());
        }
    }

    /** Half sangam sends digit + pana whatever the session; the labels and the row order follow the session. */
    @Test
    public void halfSangamSwapsSidesWithTheSession() {
        signIn(RAVI);
        BidScreen open = openBid("2", "half_sangam", "", "1");
        // In the open session the digit is typed first and the pana second.
        assertEquals("Open Digit", text(open.getFirstFieldLabel()));
        assertEquals("Close Pana", text(open.getSecondFieldLabel()));
        add(open, "5", "123", "10");
        assertEquals("5", text(bound(open.recyclerView, 0).findViewById(R.id.sing_bid_opendigit)));
        assertEquals("123", text(bound(open.recyclerView, 0).findViewById(R.id.sing_bid_closedigit)));
        assertEquals("Bid placed successfully", submitAndConfirm(open));

        BidScreen close = openBid("2", "half_sangam", "", "1");
        // Switching to the close session swaps the labels, so the pana is typed first.
        close.findViewById(R.id.bid_close).performClick();
        assertEquals("Open Pana", text(close.getFirstFieldLabel()));
        assertEquals("Close Digit", text(close.getSecondFieldLabel()));
        add(close, "678", "1", "20");
        // Once a row exists the session is locked, so the open button is disabled.
        assertFalse(close.findViewById(R.id.bid_open).isEnabled());
        // The row shows the digit in the open-digit column and the pana in the close column, even
        // though they were typed the other way round.
        assertEquals("1", text(bound(close.recyclerView, 0).findViewById(R.id.sing_bid_opendigit)));
        assertEquals("678", text(bound(close.recyclerView, 0).findViewById(R.id.sing_bid_closedigit)));
        assertEquals("Bid placed successfully", submitAndConfirm(close));

        BidScreen full = openBid("2", "full_sangam", "", "1");
        add(full, "123", "456", "30");
        assertEquals("Bid placed successfully", submitAndConfirm(full));
        // Each recorded bid keeps the digit before the pana in both sessions; the full sangam bid
        // has an empty session name and keeps its panas in typed order.
        assertEquals("[Open:5/123:10, Close:1/678:20, :123/456:30]", serverBids("2").toString());
    }

    /** The total sent is the sum of the rows: a repeated digit replaces its row, a motor digit counts per panna. */
    @Test
    public void totalIsTheSumOfTheRows() {
        signIn(RAVI);
        BidScreen s = openBid("2", "single_digit", "", "1");
        // Adding digit 5 again replaces its row, so the points are 30 + 20 = 50 and the wallet
        // shows 5000 - 50 = 4950.
        add(s, "5", null, "100");
        add(s, "5", null, "30");
        add(s, "6", null, "20");
        assertEquals("[5, 6]", s.getBidDigits().toString());
        assertEquals("[30, 20]", s.getBidPoints().toString());
        assertEquals("₹ 4950", wallet(s));
        submitAndConfirm(s);
        assertEquals(50, s.totalPoints);
        assertEquals(4950, server().db().balance(RAVI));

        BidScreen motor = openBid("2", "single_pana", "SP", "1");
        // One motor digit makes 12 rows of 10, so 4950 - 120 = 4830, both on screen and on the
        // server after submit.
        add(motor, "1", null, "10");
        assertEquals("12 rows of 10", "₹ 4830", wallet(motor));
        assertEquals("Bid placed successfully", submitAndConfirm(motor));
        assertEquals(120, motor.totalPoints);
        assertEquals(4830, server().db().balance(RAVI));
    }
}
