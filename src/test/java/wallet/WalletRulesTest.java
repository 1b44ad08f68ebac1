/*
 * Exercises the wallet screens' checks and the way their history lists render server rows, against
 * the replacement server that AppTestBase starts for each test. Most tests sign a seeded user in,
 * append copies of that user's seeded rows to the server's lists, and only then build the
 * activity, so that its first load already carries the new rows. They wait with awaitUi until the
 * adapter count or a server-fed value shows the replies are in. Rows are then checked one position
 * at a time through row(), which binds a fresh view holder rather than reading laid-out children.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;
import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit;
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;
import android.app.Activity;
import app.session.Session;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the wallet screens rest on: limits, and the status colours and texts of the history rows. */
public class WalletRulesTest extends WalletTestBase {

    /**
     * Resolves a colour resource to the int that getCurrentTextColor returns, so app colours and
     * Color constants can be compared alike.
     */
    private int color(int id) {
        return ContextCompat.getColor(context(), id);
    }

    @Test
    public void limitsAreCheckedBeforeAnythingIsSent() {
        signIn(RAVI);
        // transfer: below the minimum and above the maximum the starter passed, no confirm dialog
        FundTransfer t = Robolectric.buildActivity(FundTransfer.class,
                WalletScreensTest.transferIntent().setClass(context(), FundTransfer.class)).setup().get();
        // The balance arriving shows the screen's first reply is in; clicking earlier could be
        // checked against a half-loaded screen.
        awaitUi(() -> t.balanceView.getText().length() > 0);
        t.mobileNumberView.setText(SITA);
        // 99 is one below the min_transfer of 100 that transferIntent passes.
        t.pointsView.setText("99");
        t.submitButton.performClick();
        idle();
        assertTrue(shows(t, "Should be greater than minimum amount 100"));
        // 10001 is one above the passed max_transfer of 10000.
        t.pointsView.setText("10001");
        t.submitButton.performClick();
        idle();
        assertTrue(shows(t, "Should be less than maximum amount 10000"));
        // A valid amount would open the confirm dialog, so no dialog at all means neither refused
        // amount got past the checks.
        assertNull(ShadowDialog.getLatestDialog());

        // withdraw: below the server's minimum, above the passed maximum, withdrawals switched off
        FundWithdraw w = Robolectric.buildActivity(FundWithdraw.class,
                WalletScreensTest.withdrawIntent("\"1\"").setClass(context(), FundWithdraw.class)).setup().get();
        // The 500 minimum comes from the server reply, while the 10000 maximum comes from
        // withdrawIntent; count is -1 until an adapter is set, so >= 0 only waits for the list to
        // exist.
        awaitUi(() -> w.getMinAmount().equals("500") && count(w.recyclerView) >= 0);
        w.pointsInput.setText("499");
        w.submitButton.performClick();
        idle();
        assertTrue(shows(w, "Should be greater than minimum amount 500"));
        w.pointsInput.setText("10001");
        w.submitButton.performClick();
        idle();
        assertTrue(shows(w, "Should be less than maximum amount 10000"));
        // The status is given in the same quoted form that withdrawIntent passes, here switched
        // off after the screen has loaded.
        w.setWithdrawStatus("\"0\"");
        w.pointsInput.setText("600");
        w.submitButton.performClick();
        idle();
        assertTrue(shows(w, "Withdraw is not Available"));
        // Nothing started for a result means none of the three refusals reached the PIN screen.
        assertNull(shadowOf(w).getNextStartedActivityForResult());

        // add funds: both bounds are allowed
        FundAdd f = Robolectric.buildActivity(FundAdd.class).setup().get();
        // Waits for the server's 100 minimum to load before testing the bounds.
        awaitUi(() -> f.getMin_amt().equals("100") && count(f.recyclerView) >= 0);
        // Each accepted request appends one row to the server's funds list, so the count before is
        // the baseline for both checks below.
        int before = server().db().funds.size();
        // 100 is exactly the minimum; an accepted click shows up as one more server row, which
        // proves the bound is inclusive.
        f.points_ED.setText("100");
        f.proceedButton.performClick();
        awaitUi(() -> server().db().funds.size() == before + 1);
        // 50000 is exactly the maximum this screen loads from the server, so a second row proves
        // that bound is inclusive too.
        f.points_ED.setText("50000");
        f.proceedButton.performClick();
        awaitUi(() -> server().db().funds.size() == before + 2);
    }

    @Test
    public void fundHistoryRowsShowStatusTextAndColour() {
        signIn(RAVI);
        List<JsonObject> funds = server().db().funds;
        // The user's first seeded row serves as a template so every field the adapter reads is
        // present; deepCopy leaves the template itself unchanged.
        JsonObject base = of(funds, RAVI).get(0);
        // Each triple is fund_status, deposit_type and reject_remark; only the last row carries a
        // remark.
        String[][] rows = {{"1", "0", ""}, {"1", "1", ""}, {"0", "0", ""}, {"2", "0", "UTR not found"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject r = base.deepCopy();
            r.addProperty("txn_id", "REF" + i);
            r.addProperty("fund_status", rows[i][0]);
            r.addProperty("deposit_type", rows[i][1]);
            r.addProperty("reject_remark", rows[i][2]);
            // Appended after the seeded rows, so REF3 is the last one added and the newest.
            funds.add(r);
        }
        FundAdd a = Robolectric.buildActivity(FundAdd.class).setup().get();
        // n is counted after the appends, so it covers the seeded rows plus the four added ones.
        int n = of(funds, RAVI).size();
        awaitUi(() -> count(a.recyclerView) == n);
        // newest first: REF3 .. REF0
        String[] texts = {"Rejected", "Pending", "Auto-Approved", "Approved"};
        // Example: position 0 is REF3 with status 2, giving Rejected in red; position 2 is REF1
        // with status 1 and deposit type 1, giving Auto-Approved; REF0 has status 1 and type 0,
        // giving Approved in the same colour.
        int[] colours = {Color.RED, Color.BLUE, color(R.color.wallet_approved), color(R.color.wallet_approved)};
        for (int i = 0; i < 4; i++) {
            View row = row(a.recyclerView, i);
            assertEquals("REF" + (3 - i), text(row, R.id.single_addfund_refreno).getText().toString());
            TextView status = text(row, R.id.single_addfund_statustxt);
            assertEquals(texts[i], status.getText().toString());
            assertEquals(colours[i], status.getCurrentTextColor());
            TextView note = text(row, R.id.single_addfund_fundnote);
            // The note shows only on the rejected row, the single row given a reject_remark.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, note.getVisibility());
        }
        // The rejected row's note carries the reject_remark text unchanged.
        assertEquals("UTR not found", text(row(a.recyclerView, 0), R.id.single_addfund_fundnote).getText().toString());
    }

    @Test
    public void withdrawHistoryRowsShowStatusModeRemarkAndColour() {
        signIn(RAVI);
        List<JsonObject> withdraws = server().db().withdraws;
        JsonObject base = of(withdraws, RAVI).get(0);
        // Each triple is request_status, payment_method and remark; the amounts become 700, 701
        // and 702.
        String[][] rows = {{"2", "2", "Paid"}, {"1", "3", "Wrong number"}, {"0", "4", ""}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject r = base.deepCopy();
            r.addProperty("request_number", "WQ" + i);
            r.addProperty("request_amount", 700 + i);
            r.addProperty("request_status", rows[i][0]);
            r.addProperty("payment_method", rows[i][1]);
            r.addProperty("remark", rows[i][2]);
            withdraws.add(r);
        }
        FundWithdraw a = Robolectric.buildActivity(FundWithdraw.class,
                WalletScreensTest.withdrawIntent("\"1\"").setClass(context(), FundWithdraw.class)).setup().get();
        int n = of(withdraws, RAVI).size();
        awaitUi(() -> count(a.recyclerView) == n);
        // Newest first: WQ2 (status 0, method 4, no remark) is pending, while WQ0 (status 2,
        // method 2, remark Paid) is accepted. Amounts get a rupee prefix and remarks a label.
        String[][] expect = {
            {"WQ2", "₹ 702", "Pending", "Payment Mode: PhonePe", ""},
            {"WQ1", "₹ 701", "Failed", "Payment Mode: Google Pay", "Remark: Wrong number"},
            {"WQ0", "₹ 700", "Accepted", "Payment Mode: Paytm", "Remark: Paid"}};
        int[] colours = {Color.BLUE, Color.RED, color(R.color.wallet_accepted)};
        for (int i = 0; i < 3; i++) {
            View row = row(a.recyclerView, i);
            assertEquals(expect[i][0], text(row, R.id.withdraw_request_no).getText().toString());
            assertEquals(expect[i][1], text(row, R.id.withdraw_request_amt).getText().toString());
            assertEquals(expect[i][2], text(row, R.id.withdraw_payment_status).getText().toString());
            assertEquals(expect[i][3], text(row, R.id.withdraw_payment_method).getText().toString());
            TextView remark = text(row, R.id.withdraw_payment_remark);
            // An empty remark hides the remark view, so its text is checked only when one is
            // expected.
            assertEquals(expect[i][4].isEmpty() ? View.GONE : View.VISIBLE, remark.getVisibility());
            if (!expect[i][4].isEmpty()) assertEquals(expect[i][4], remark.getText().toString());
            // The status colour is applied to the request number, the amount and the status
            // columns alike.
            for (int id : new int[] {R.id.withdraw_request_no, R.id.withdraw_request_amt, R.id.withdraw_payment_status})
                assertEquals(colours[i], text(row, id).getCurrentTextColor());
        }
    }

    @Test
    public void walletRowsSignAndColourByTypeAndStatusAndOffersWhatTheStatusesAllow() {
        signIn(RAVI);
        List<JsonObject> txns = server().db().txns;
        JsonObject base = of(txns, RAVI).get(0);
        // Each triple is transaction_type, status and transaction_note; amounts run 50, 51 and 52.
        String[][] rows = {{"1", "1", "Credit ok"}, {"2", "2", "Debit failed"}, {"2", "0", "Debit pending"}};
        for (int i = 0; i < rows.length; i++) {
            JsonObject r = base.deepCopy();
            r.addProperty("transaction_type", rows[i][0]);
            r.addProperty("status", rows[i][1]);
            r.addProperty("transaction_note", rows[i][2]);
            r.addProperty("amount", 50 + i);
            // The ts values fall by one day per row, so in the expected order the first added row
            // leads the list.
            r.addProperty("ts", "2099-01-0" + (3 - i));
            txns.add(r);
        }
        UserWallet a = Robolectric.buildActivity(UserWallet.class,
                WalletScreensTest.walletIntent("0", "\"1\"").setClass(context(), UserWallet.class)).setup().get();
        int n = of(txns, RAVI).size();
        awaitUi(() -> count(a.recyclerView) == n);
        // Type 1 is signed + and type 2 signed -; the colour follows the status: status 1
        // approved, status 2 red, status 0 pending.
        String[] amounts = {"+50", "-51", "-52"};
        int[] colours = {color(R.color.wallet_approved), Color.RED, color(R.color.wallet_txn_pending)};
        for (int i = 0; i < 3; i++) {
            View row = row(a.recyclerView, i);
            assertEquals(rows[i][2], text(row, R.id.amtdiscription).getText().toString());
            TextView amount = text(row, R.id.payemt_amount);
            assertEquals(amounts[i], amount.getText().toString());
            assertEquals(colours[i], amount.getCurrentTextColor());
        }
        // transfer_status "0" hides the transfer link; withdraw stays offered
        assertEquals(View.GONE, a.transferButton.getVisibility());
        assertEquals(View.VISIBLE, a.withdrawButton.getVisibility());
        a.withdrawButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FundWithdraw.class.getName(), next.getComponent().getClassName());
        // The wallet screen forwards a non-empty max_transfer to the withdraw screen.
        assertFalse(next.getStringExtra("max_transfer").isEmpty());
    }

    /**
     * The toast text the screens show for a failed reply.
     */
    static final String SERVER_ERROR = "Something Went Wrong!";

    @Test
    public void addFundsLetsGoOfTheScreenOnFailedRepliesAndTellsOfAPaymentNoAppOpens() {
        signIn(RAVI);
        // Only the contact details request fails; the screen must still free itself, load its
        // history and read its maximum.
        server().failWith("contact_details", 500);
        ActivityController<FundAdd> c = Robolectric.buildActivity(FundAdd.class).setup();
        FundAdd a = c.get();
        int mine = of(server().db().funds, RAVI).size();
        awaitUi(() -> SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()) && free(a, a.progressBar)
                && count(a.recyclerView) == mine && a.getMax_amt().equals("50000"));
        // Lets any shown snackbar animate away so the list's laid-out children can be counted.
        settleSnackbars();
        assertTrue(a.recyclerView.getChildCount() > 0);

        // the payment link opens in no app: said so, screen free; a payment app's success keeps the amount
        shadowOf(a.getApplication()).checkActivities(true);
        a.points_ED.setText("500");
        a.proceedButton.performClick();
        awaitUi(() -> free(a, a.progressBar));
        assertTrue(shows(a, "Payment Failed"));
        Intent pay = new Intent(a, ManualDeposit.class);
        // Uses the screen's own request code, so its result handler takes the simulated payment
        // app reply.
        a.startActivityForResult(pay, a.getRequestCode());
        shadowOf(a).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("Status", "SUCCESS"));
        // After a SUCCESS status the amount typed earlier is kept in the activity's intent as
        // Transaction_Amount.
        assertEquals("500", a.getIntent().getStringExtra("Transaction_Amount"));

        // a failed add request and a failed history reload (pulled to refresh) free the screen
        server().failWith("add_fund", 500);
        // Clearing the toasts makes the wait below see only the toast of this failure, not the
        // earlier identical one.
        ShadowToast.reset();
        a.proceedButton.performClick();
        awaitUi(() -> free(a, a.progressBar) && SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        server().failWith("fund_history", 500);
        ShadowToast.reset();
        a.swipeRefreshLayout.setRefreshing(true);
        // Pausing and resuming makes the screen reload its history while the refresh spinner is
        // on, which the failed reply must switch off.
        c.pause().resume();
        awaitUi(() -> free(a, a.progressBar) && SERVER_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.swipeRefreshLayout.isRefreshing());
        settleSnackbars();
        // After the failed reload the list lays out no rows.
        assertEquals(0, a.recyclerView.getChildCount());
    }

    @Test
    public void manualDepositAndWithdrawSurviveAFailedReplyAndAnEmptyMethodList() {
        signIn(SITA);
        // The manual deposit info request fails; the screen must still hide its progress and
        // report the error.
        server().failWith("manual_deposit_info", 500);
        ManualDeposit m = Robolectric.buildActivity(ManualDeposit.class).setup().get();
        awaitUi(() -> free(m, m.progressBar));
        assertEquals(SERVER_ERROR, ShadowToast.getTextOfLatestToast());

        // a PIN confirmation with no payout method: the server's refusal shows, in Hindi rows name the method
        new Session(context(), 6).setLanguage("hi");
        // A copy of a seeded withdraw row given to SITA with method 3; awaiting a count of 1 below
        // means it is her only history row.
        JsonObject w = of(server().db().withdraws, RAVI).get(0).deepCopy();
        w.addProperty("mobile", SITA);
        w.addProperty("payment_method", "3");
        server().db().withdraws.add(w);
        FundWithdraw f = Robolectric.buildActivity(FundWithdraw.class,
                WalletScreensTest.withdrawIntent("\"1\"").setClass(context(), FundWithdraw.class)).setup().get();
        awaitUi(() -> f.getMinAmount().equals("500") && count(f.recyclerView) == 1 && free(f, f.progressBar));
        // The Hindi label precedes the method name, which is not translated.
        assertEquals("भुगतान का प्रकार: Google Pay", text(row(f.recyclerView, 0), R.id.withdraw_payment_method).getText().toString());
        f.pointsInput.setText("600");
        Intent pin = new Intent(f, com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen.class);
        // Request code 120 is the one the withdraw screen uses for the PIN screen; a faked Success
        // result stands in for a confirmed PIN.
        f.startActivityForResult(pin, 120);
        shadowOf(f).receiveResult(pin, Activity.RESULT_OK, new Intent().putExtra("Result", "Success"));
        // The server refuses because SITA has no payout method, and its refusal text is shown.
        awaitUi(() -> shows(f, "Please add the payout number first"));
        // The refusal adds nothing: the history still holds its one row.
        awaitUi(() -> count(f.recyclerView) == 1);

        // failed history and method replies free the withdraw screen, each reported
        server().failWith("withdraw_history", 500);
        ShadowToast.reset();
        ActivityController<FundWithdraw> c = Robolectric.buildActivity(FundWithdraw.class,
                WalletScreensTest.withdrawIntent("\"1\"").setClass(context(), FundWithdraw.class)).setup();
        // Waits for exactly two toasts after the reset and a free screen.
        awaitUi(() -> ShadowToast.shownToastCount() == 2 && free(c.get(), c.get().progressBar));
        server().failWith("payout_methods", 500);
        ShadowToast.reset();
        // Pausing and resuming reloads the screen, this time with the payout methods request
        // failing.
        c.pause().resume();
        awaitUi(() -> ShadowToast.shownToastCount() == 2 && free(c.get(), c.get().progressBar));
    }
}
