/*
 * Checks the rules behind the lottery list and ticket screens against the local test server. It
 * covers five cases: names follow the session language, an unknown token or lottery gives "No
 * Record Found!", each payment status spelling maps to its message, the declared-result blink
 * stops with its row, and failed replies still free the progress bar. Each test signs in, builds
 * its activity with Robolectric and waits with awaitUi before asserting, so the server's replies
 * have reached the views before any check reads them.
 */
package lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.session.Session;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity;
import com.belsavel.RajlaxmiMatka.lottry.TickketActivity;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The rules the lottery screens rest on. */
public class LotteryRulesTest extends LotteryTestBase {

    @Test
    public void namesFollowTheLanguageAndTheListNeedsAUser() {
        signIn("9876543210");
        // The language is stored in the session before the list is built, so its rows bind with
        // the names in that language.
        new Session(context(), 6).setLanguage("hi");
        LotteryActivity list = openList();
        assertEquals("दिवाली बम्पर", text(row(list, 0), R.id.recyc_gamenametxt));
        assertEquals("नव वर्ष लॉटरी", text(row(list, 1), R.id.recyc_gamenametxt));

        // A token the server does not know leaves the second list without an adapter and makes it
        // toast "No Record Found!".
        new Session(context(), 6).setToken("no-such-token");
        LotteryActivity anonymous = openList();
        assertNull(((RecyclerView) anonymous.findViewById(R.id.lotteryrecycler)).getAdapter());
        assertEquals("No Record Found!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownLotteryHasNoTicketsAndCannotBeBought() {
        signIn("9876543210");
        // Lottery id 99 has no tickets on the server, so the ticket list stays empty; the prize
        // extras only need to be present.
        Intent intent = new Intent(context(), TickketActivity.class).putExtra("l_id", "99")
                .putExtra("l_name", "Ghost").putExtra("l_image", "x.png").putExtra("l_amt", "10")
                .putExtra("f_pamt", "1").putExtra("s_pamt", "1").putExtra("lr_pamt", "1");
        TickketActivity t = Robolectric.buildActivity(TickketActivity.class, intent).setup().get();
        awaitUi(() -> "No Record Found!".equals(ShadowToast.getTextOfLatestToast()));
        // A payment choice is made first, so the purchase is refused for the missing ticket and
        // not for the missing payment method, which has a message of its own.
        t.findViewById(R.id.pay_googlepay).performClick();
        t.findViewById(R.id.user_purchase_Button).performClick();
        assertEquals("Please fill all the fields to proceed", ShadowToast.getTextOfLatestToast());
        // No activity was started for a result, so no payment request went out.
        assertNull(shadowOf(t).getNextStartedActivityForResult());
    }

    @Test
    public void everySpellingOfAPaymentStatusGetsItsMessage() {
        signIn("9123456780");
        Intent intent = new Intent(context(), TickketActivity.class).putExtra("l_id", "2")
                .putExtra("l_name", "New Year Lottery").putExtra("l_image", "lottery2.png")
                .putExtra("l_amt", "50").putExtra("f_pamt", "50000.00").putExtra("s_pamt", "20000").putExtra("lr_pamt", "5000");
        TickketActivity t = Robolectric.buildActivity(TickketActivity.class, intent).setup().get();
        Spinner tickets = t.findViewById(R.id.ticketlist);
        // Waiting for both the ticket adapter and Account_Holder_Name means the ticket and payee
        // replies have both arrived before Buy is pressed.
        awaitUi(() -> tickets.getAdapter() != null && t.Account_Holder_Name != null);
        // The f_pamt extra "50000.00" is shown as "50000".
        assertEquals("50000", ((TextView) t.findViewById(R.id.fprice)).getText().toString());
        t.findViewById(R.id.pay_phonepay).performClick();
        // Upper-case and mixed-case spellings reach the same messages, and both Failed and FAILURE
        // give the failure one; Submitted gets the generic message.
        String[][] cases = {{"SUCCESS", "Payment Successful"}, {"Failed", "Payment Failed"}, {"FAILURE", "Payment Failed"},
                {"Submitted", "Something went wrong contact admin!"}};
        for (String[] c : cases) {
            // Each case makes its own purchase: every Buy starts a new UPI request whose am
            // parameter is the l_amt extra, 50.
            t.findViewById(R.id.user_purchase_Button).performClick();
            IntentForResult pay = shadowOf(t).getNextStartedActivityForResult();
            assertEquals("50", pay.intent.getData().getQueryParameter("am"));
            shadowOf(t).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("Status", c[0]));
            // Idling the main looper runs the result handling, so the Snackbar is in the window
            // before shows() searches it.
            shadowOf(Looper.getMainLooper()).idle();
            if (c[1] != null) assertTrue(c[0], shows(t, c[1]));
        }
    }

    /** The colours a label shows over 750 ms of the clock. */
    static Set<Integer> blinks(TextView label) {
        Set<Integer> colours = new HashSet<>();
        // Six steps of 125 ms sample the colour each time; two colours means the label alternates,
        // one means it has stopped.
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
            colours.add(label.getCurrentTextColor());
        }
        return colours;
    }

    @Test
    public void aDeclaredResultBlinksOnceWhateverTheBindsAndStopsWithItsRow() {
        signIn("9876543210");
        LotteryActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.lotteryrecycler);
        View newYear = row(list, 1);
        TextView declared = newYear.findViewById(R.id.result_declared);
        // Binding the same holder a second time, then sampling, still finds exactly two colours.
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(newYear), 1);
        assertEquals(2, blinks(declared).size());
        // Removing the adapter detaches the row; afterwards the label keeps one colour for the
        // whole 750 ms.
        rv.setAdapter(null);
        assertEquals(1, blinks(declared).size());
    }

    @Test
    public void failedListAndTicketRepliesFreeTheScreen() {
        signIn("9876543210");
        // Every lotteries request answers 500 from here on, so the list's fetch fails.
        server().failWith("lotteries", 500);
        LotteryActivity list = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        // The progress bar must be released even though the reply failed, and no adapter is set.
        awaitUi(() -> free(list, list.findViewById(R.id.progressbar2)) && "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((RecyclerView) list.findViewById(R.id.lotteryrecycler)).getAdapter());

        Intent intent = new Intent(context(), TickketActivity.class).putExtra("l_id", "1")
                .putExtra("l_name", "Diwali Bumper").putExtra("l_image", "lottery1.png").putExtra("l_amt", "100")
                .putExtra("f_pamt", "1").putExtra("s_pamt", "1").putExtra("lr_pamt", "1");
        ActivityController<TickketActivity> c = Robolectric.buildActivity(TickketActivity.class, intent).setup();
        TickketActivity t = c.get();
        awaitUi(() -> ((Spinner) t.findViewById(R.id.ticketlist)).getAdapter() != null && free(t, t.findViewById(R.id.progressbar2)));
        // The ticket screen has already loaded normally; only later lottery_tickets requests fail.
        server().failWith("lottery_tickets", 500);
        // Clearing the toasts keeps the earlier list-failure toast from satisfying the wait below.
        ShadowToast.reset();
        // Pausing and resuming makes the screen ask for its tickets again; that request now fails,
        // so the same toast shows and the progress bar is freed.
        c.pause().resume();
        awaitUi(() -> free(t, t.findViewById(R.id.progressbar2)) && "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
