/*
 * Walks the lottery list and ticket screens end to end against the local test server. The list
 * test reads each row's name, status and date texts and samples the declared-result label's colour
 * over time. It then waits for the logo image and follows the chart button into the web view. The
 * play test follows a row's Play button into TickketActivity, waits for its ticket and payee
 * replies and checks the prizes. It then drives the UPI payment, checking the request for each
 * payment choice and the message shown for success, failure and a cancelled result.
 */
package lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity;
import com.belsavel.RajlaxmiMatka.lottry.TickketActivity;
import com.belsavel.RajlaxmiMatka.web.MeraGameDikhaWebView;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** The lottery screens against the replacement server, one test per flow. */
public class LotteryScreensTest extends LotteryTestBase {

    /** The list with logos, names, status and dates; the declared result blinks; the chart opens. */
    @Test
    public void listShowsLotteriesBlinksTheDeclaredResultAndOpensTheChart() {
        signIn("9876543210");
        LotteryActivity list = openList();
        View diwali = row(list, 0), newYear = row(list, 1);
        assertEquals("Diwali Bumper", text(diwali, R.id.recyc_gamenametxt));
        assertEquals("Tickets available", text(diwali, R.id.recyc_scorecardtxt));
        assertEquals("14-12-2026", text(diwali, R.id.recyc_opentimetxt));
        assertEquals("21-12-2026", text(diwali, R.id.recyc_close_time_txt));
        // A lottery whose result is not declared hides the result label.
        assertEquals(View.GONE, diwali.findViewById(R.id.result_declared).getVisibility());
        assertEquals("New Year Lottery", text(newYear, R.id.recyc_gamenametxt));
        assertEquals("Result declared", text(newYear, R.id.recyc_scorecardtxt));
        assertEquals("15-12-2026", text(newYear, R.id.recyc_close_time_txt));

        TextView declared = newYear.findViewById(R.id.result_declared);
        assertEquals(View.VISIBLE, declared.getVisibility());
        // Six steps of 125 ms cover 750 ms; in that time the label must show exactly red and
        // black, which proves it alternates between them.
        Set<Integer> colours = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
            colours.add(declared.getCurrentTextColor());
        }
        assertEquals(new HashSet<>(Arrays.asList(Color.RED, Color.BLACK)), colours);

        // logos come from the server's uploads (Picasso batches its results: let time pass)
        ImageView logo = diwali.findViewById(R.id.lImg);
        // Each poll moves the looper clock on by 250 ms so that queued image results get
        // delivered; the wait ends once the logo holds a drawable.
        awaitUi(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return logo.getDrawable() != null;
        });

        list.findViewById(R.id.lottery_desawar_chart).performClick();
        Intent chart = nextStarted();
        assertEquals(MeraGameDikhaWebView.class.getName(), chart.getComponent().getClassName());
        // The chart address is built from the server's base URL, so it follows whichever port the
        // test server uses.
        assertEquals(server().baseUrl() + "chart/lottery", chart.getStringExtra("web_url"));
    }

    /** Play opens the ticket screen; choices are checked; the UPI app is started and its result shown. */
    @Test
    public void playOpensTicketsAndUpiPaymentReportsItsResult() {
        signIn("9876543210");
        LotteryActivity list = openList();
        // Play on the first row starts TickketActivity, and that same intent is used below to
        // build the ticket screen.
        row(list, 0).findViewById(R.id.gamePlayTV).performClick();
        Intent play = nextStarted();
        assertEquals(TickketActivity.class.getName(), play.getComponent().getClassName());

        TickketActivity t = Robolectric.buildActivity(TickketActivity.class, play).setup().get();
        Spinner tickets = t.findViewById(R.id.ticketlist);
        awaitUi(() -> tickets.getAdapter() != null && t.Account_Holder_Name != null);
        // settle() lets later replies land, so the spinner's count and selection are final before
        // they are read.
        settle();
        // Five tickets come back for this lottery, and the first of them, DB1001, is selected.
        assertEquals(5, tickets.getAdapter().getCount());
        assertEquals("DB1001", tickets.getSelectedItem());
        assertEquals("100000", text(t.getWindow().getDecorView(), R.id.fprice));
        assertEquals("50000", text(t.getWindow().getDecorView(), R.id.sprice));
        assertEquals("10000", text(t.getWindow().getDecorView(), R.id.thrprice));

        View buy = t.findViewById(R.id.user_purchase_Button);
        // Buying before any payment app is chosen is refused with its own message.
        buy.performClick();
        assertEquals("Please checkout payment methods before proceeding!!", ShadowToast.getTextOfLatestToast());

        // With pay_googlepay chosen, Buy starts an ACTION_VIEW intent for a fixed package whose
        // upi URI carries payee, name, amount, currency, note and a 14-character tr.
        t.findViewById(R.id.pay_googlepay).performClick();
        buy.performClick();
        IntentForResult gpay = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, gpay.intent.getAction());
        assertEquals("com.google.android.apps.nbu.paisa.user", gpay.intent.getPackage());
        Uri upi = gpay.intent.getData();
        assertEquals("upi", upi.getScheme());
        assertEquals("merchant@ybl", upi.getQueryParameter("pa"));
        assertEquals("Rajlaxmi Matka", upi.getQueryParameter("pn"));
        // am is the ticket price, 100, in INR.
        assertEquals("100", upi.getQueryParameter("am"));
        assertEquals("INR", upi.getQueryParameter("cu"));
        // The note depends on the payment choice: this one ends in " ticket", while the
        // pay_phonepay request below does not.
        assertEquals("Payment for Diwali Bumper ticket", upi.getQueryParameter("tn"));
        assertEquals(14, upi.getQueryParameter("tr").length());

        // RESULT_OK with Status Success shows the success Snackbar and neither of the other two
        // messages.
        shadowOf(t).receiveResult(gpay.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "Success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(t, "Payment Successful"));
        assertFalse(shows(t, "Payment Failed"));
        assertFalse(shows(t, "Something went wrong contact admin!"));

        t.findViewById(R.id.pay_phonepay).performClick();
        buy.performClick();
        IntentForResult phonePe = shadowOf(t).getNextStartedActivityForResult();
        assertEquals("com.phonepe.app", phonePe.intent.getPackage());
        assertEquals("Payment for Diwali Bumper", phonePe.intent.getData().getQueryParameter("tn"));
        // The mixed-case Failure status gives the failure message.
        shadowOf(t).receiveResult(phonePe.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "Failure"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(t, "Payment Failed"));

        // Buy works again without a new choice, and a new request is started.
        buy.performClick();
        IntentForResult again = shadowOf(t).getNextStartedActivityForResult();
        // A cancelled result with no data intent falls back to the generic message.
        shadowOf(t).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(t, "Something went wrong contact admin!"));
    }
}
