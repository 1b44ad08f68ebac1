/*
 * Drives each wallet screen through one full flow against the replacement server, checking both
 * what the screen shows and what the server's db recorded. A test signs a seeded user in, builds
 * the screen, types into its views and clicks, then waits with awaitUi for replies. Confirmation
 * screens (PIN, OTP) are built separately from the intent the calling screen started, and their
 * result is handed back with returnResult, so the caller's result handling runs. The static intent
 * builders here also supply the extras that WalletRulesTest passes to the same screens.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;
import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit;
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;
import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test per wallet screen flow, each against the replacement server. */
public class WalletScreensTest extends WalletTestBase {

    @Test
    public void addFundsRefusesOutOfLimitAmountsRecordsARequestAndOpensThePaymentLink() {
        signIn(RAVI);
        ActivityController<FundAdd> c = Robolectric.buildActivity(FundAdd.class).setup();
        FundAdd a = c.get();
        // The 50000 maximum is loaded from the server; a count of 0 or more only means the list's
        // adapter is set.
        awaitUi(() -> a.getMax_amt().equals("50000") && count(a.recyclerView) >= 0);
        int before = server().db().funds.size();

        // 99 and 50001 lie one outside the 100 and 50000 bounds; neither may reach the server.
        a.points_ED.setText("99");
        a.proceedButton.performClick();
        idle();
        assertTrue(shows(a, "Should be greater than minimum amount 100"));
        a.points_ED.setText("50001");
        a.proceedButton.performClick();
        idle();
        assertTrue(shows(a, "Should be less than maximum amount 50000"));
        assertEquals(before, server().db().funds.size());

        a.points_ED.setText("500");
        a.proceedButton.performClick();
        // The payment link is started only after the server's reply, so the test waits for it.
        awaitUi(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The new request is appended, so it sits at the old list size.
        JsonObject f = server().db().funds.get(before);
        assertEquals("500", f.get("amount").getAsString());
        // A new request is recorded with fund_status 0, which the history below shows as Pending.
        assertEquals("0", f.get("fund_status").getAsString());
        // The payment link ends with the new row's txn_id.
        assertTrue(pay.getDataString().endsWith("/pay/" + f.get("txn_id").getAsString()));

        // back from the payment page: the history lists the request, newest first, as pending
        c.pause().resume();
        int mine = of(server().db().funds, RAVI).size();
        awaitUi(() -> count(a.recyclerView) == mine);
        assertEquals(f.get("txn_id").getAsString(), text(row(a.recyclerView, 0), R.id.single_addfund_refreno).getText().toString());
        assertEquals("Pending", text(row(a.recyclerView, 0), R.id.single_addfund_statustxt).getText().toString());
        // the manual button leads to the QR / UTR deposit
        a.manualButton.performClick();
        assertEquals(ManualDeposit.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualDepositShowsQrAndUpiIdAndRecordsAmountWithUtr() {
        signIn(RAVI);
        ManualDeposit a = Robolectric.buildActivity(ManualDeposit.class).setup().get();
        // awaitTicking moves the fake clock on, since the QR image arrives through Picasso's
        // delayed delivery, which plain idling never runs.
        awaitTicking(() -> a.upiTextView.getText().toString().equals("rajlaxmi@ybl") && a.qrcode.getDrawable() != null);
        int before = server().db().funds.size();

        // An amount without a UTR is refused with a toast and records nothing.
        a.addAmount.setText("700");
        a.submitButton.performClick();
        idle();
        assertEquals("Please enter UTR number", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server().db().funds.size());

        a.enterutr.setText("312345678901");
        a.submitButton.performClick();
        awaitUi(() -> server().db().funds.size() == before + 1);
        JsonObject f = server().db().funds.get(before);
        // The UTR is stored as the txn_id with a UTR: prefix.
        assertEquals("UTR:312345678901", f.get("txn_id").getAsString());
        assertEquals("700", f.get("amount").getAsString());
        assertEquals("0", f.get("fund_status").getAsString());
    }

    /**
     * Sets the maximum to 10000 and passes the withdraw status as given; tests give it in quoted
     * form.
     */
    static Intent withdrawIntent(String status) {
        return new Intent().putExtra("max_transfer", "10000").putExtra("withdraw_status", status);
    }

    @Test
    public void withdrawListsMethodsAndHistoryAndSendsOnlyAPinConfirmedRequest() {
        signIn(RAVI);
        // opened as Home's Withdraw button opens it: withdraw_status only, no limits
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Home shows its Withdraw button only once its own replies are in.
        awaitUi(() -> home.withdrawButton.getVisibility() == View.VISIBLE);
        home.withdrawButton.performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        FundWithdraw a = Robolectric.buildActivity(FundWithdraw.class, i).setup().get();
        int history = of(server().db().withdraws, RAVI).size();
        awaitUi(() -> a.getPaymentMethods().size() == 1 && count(a.recyclerView) == history);
        // The spinner item joins the method name and the seeded number, padded with spaces.
        assertEquals("Paytm      9876543210", a.paymentMethodSpinner.getSelectedItem());
        assertEquals("₹ 5000", a.walletBalance.getText().toString());
        int before = server().db().withdraws.size();

        // the PIN screen is asked; a refused confirmation sends nothing
        a.pointsInput.setText("600");
        // A valid amount does not send the request; it opens the PIN screen for a result with
        // request code 120.
        a.submitButton.performClick();
        IntentForResult pin = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SecurityPinWaliScreen.class.getName(), pin.intent.getComponent().getClassName());
        assertEquals("FundWithdrawMoney", pin.intent.getStringExtra("calling_activity"));
        assertEquals(120, pin.requestCode);
        SecurityPinWaliScreen refused = pinScreen(pin.intent);
        // Backing out of the PIN screen finishes it, and its result goes back to the withdraw
        // screen as a refusal.
        refused.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(refused.isFinishing());
        returnResult(a, pin.intent, refused);
        idle();
        // The refused confirmation shows this message and the server list is unchanged.
        assertTrue(shows(a, "Request is not processed"));
        assertEquals(before, server().db().withdraws.size());

        a.submitButton.performClick();
        pin = shadowOf(a).getNextStartedActivityForResult();
        SecurityPinWaliScreen confirmed = pinScreen(pin.intent);
        // Clicks the pad's keys by label; a full PIN makes the screen finish on its own.
        pressPin(confirmed.passCodeView, "1234");
        awaitUi(confirmed::isFinishing);
        returnResult(a, pin.intent, confirmed);
        // 600 is deducted from 5000, leaving 4400, and the list gains the new request.
        awaitUi(() -> a.walletBalance.getText().toString().equals("₹ 4400") && count(a.recyclerView) == history + 1);
        assertEquals(before + 1, server().db().withdraws.size());
        // The server row records method 2, the single method listed in the spinner.
        assertEquals("2", server().db().withdraws.get(before).get("payment_method").getAsString());
        assertEquals(4400, server().db().balance(RAVI));
    }

    /**
     * Builds the PIN screen from the intent the caller started and waits for its progress bar to
     * go, so its keys are ready before they are pressed.
     */
    SecurityPinWaliScreen pinScreen(Intent asked) {
        SecurityPinWaliScreen pin = Robolectric.buildActivity(SecurityPinWaliScreen.class, asked).setup().get();
        awaitUi(() -> pin.progressBar.getVisibility() == View.GONE);
        return pin;
    }

    /**
     * The min 100 and max 10000 bounds and a transfer_status of 1, which keeps transfers on.
     */
    static Intent transferIntent() {
        return new Intent().putExtra("min_transfer", "100").putExtra("max_transfer", "10000")
                .putExtra("transfer_status", "1");
    }

    @Test
    public void transferChecksTheRecipientAndMovesThePoints() {
        signIn(RAVI);
        FundTransfer a = Robolectric.buildActivity(FundTransfer.class,
                transferIntent().setClass(context(), FundTransfer.class)).setup().get();
        awaitUi(() -> a.balanceView.getText().toString().equals("₹ 5000"));

        a.mobileNumberView.setText("9999999999");
        // An unknown number gets the close icon at the field's end after the server check.
        awaitUi(() -> endIcon(a.mobileNumberView) == R.drawable.ic_baseline_close_mobile_24);
        a.mobileNumberView.setText(SITA);
        // The seeded SITA gets the check icon, which lets the transfer proceed.
        awaitUi(() -> endIcon(a.mobileNumberView) == R.drawable.ic_baseline_check_24);

        a.pointsView.setText("300");
        a.submitButton.performClick();
        // A valid amount opens a confirm dialog rather than sending at once.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.transfer_confirm_ok).performClick();
        awaitUi(() -> a.balanceView.getText().toString().equals("₹ 4700"));
        assertEquals(4700, server().db().balance(RAVI));
        // 300 moves from 5000 to 4700 for RAVI and from 1000 to 1300 for SITA.
        assertEquals(1300, server().db().balance(SITA));
        assertFalse(confirm.isShowing());
    }

    static Intent walletIntent(String transfer, String withdraw) {
        return new Intent().putExtra("transfer_status", transfer).putExtra("withdraw_status", withdraw);
    }

    @Test
    public void walletListsTransactionsAndSavesAnOtpConfirmedUpiNumber() {
        // Sita has saved no payout numbers: the server answers payment_details with no row
        signIn(SITA);
        // Copies RAVI's transactions to SITA so her list holds more than one row.
        for (JsonObject t : of(server().db().txns, RAVI)) {
            JsonObject copy = t.deepCopy();
            copy.addProperty("mobile", SITA);
            server().db().txns.add(copy);
        }
        UserWallet a = Robolectric.buildActivity(UserWallet.class,
                walletIntent("1", "\"1\"").setClass(context(), UserWallet.class)).setup().get();
        List<JsonObject> txns = of(server().db().txns, SITA);
        long end = System.currentTimeMillis() + 1000; // every reply is in by then
        awaitUi(() -> count(a.recyclerView) == txns.size() && a.balanceView.getText().toString().equals("₹ 1000")
                && System.currentTimeMillis() > end);
        assertTrue(txns.size() > 1);
        // With no saved number the label ends empty after its colon.
        assertEquals("Google Pay: ", a.googlePayView.getText().toString());

        a.googlePayView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.wallet_dialog_number)).setText("9876501234");
        dialog.findViewById(R.id.wallet_dialog_ok).performClick();
        // OK in the number dialog starts the OTP screen for a result rather than saving.
        IntentForResult otp = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(OtpWindow.class.getName(), otp.intent.getComponent().getClassName());
        assertEquals("UserWalletPaisa", otp.intent.getStringExtra("calling_activity"));
        // Until the OTP is confirmed the server keeps the gpay field empty.
        assertEquals("", server().db().byMobile(SITA).get("gpay").getAsString());

        OtpWindow window = Robolectric.buildActivity(OtpWindow.class, otp.intent).setup().get();
        awaitUi(() -> window.getOtp() != null && window.progressBar.getVisibility() == View.GONE);
        // Entering the server's latest OTP for SITA finishes the window by itself.
        window.pinview.setText(server().db().lastOtp(SITA));
        assertTrue(window.isFinishing());
        returnResult(a, otp.intent, window);
        // The returned result saves the number, and the label shows it.
        awaitUi(() -> a.googlePayView.getText().toString().equals("Google Pay: 9876501234"));
        assertEquals("9876501234", server().db().byMobile(SITA).get("gpay").getAsString());
    }
}
