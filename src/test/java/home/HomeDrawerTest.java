/*
 * Drives the navigation drawer on Home, checking each row's click by the intent it starts or the
 * dialog it opens. The dialogs are driven through their buttons as a user would. A language change
 * finishes Home and starts it again, so switchLanguage rebuilds the restarted activity from that
 * recorded intent. numberDialog and save share the payout-number flow: save types the same value
 * into both fields, confirms, and waits for the toast that the server's reply produces.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.session.Session;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.common.ContactUs;
import com.belsavel.RajlaxmiMatka.common.GameRates;
import com.belsavel.RajlaxmiMatka.common.KseKhleGame;
import com.belsavel.RajlaxmiMatka.common.NotificationActivity;
import com.belsavel.RajlaxmiMatka.profile.ChangePuranaPassword;
import com.belsavel.RajlaxmiMatka.profile.UserProfileDetails;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The drawer on Home itself: drawer rows, share, app link, language, logout, payout numbers, back press. */
public class HomeDrawerTest extends HomeTestBase {

    @Test
    public void drawerRowsOpenTheirScreens() {
        Home home = openHome();
        // Each drawer row is paired with the screen class its click must start.
        Object[][] rows = {{home.profileNavigationItem, UserProfileDetails.class},
            {home.notificationNavigationItem, NotificationActivity.class}, {home.gameRateNavigationItem, GameRates.class},
            {home.contactUsNavigationItem, ContactUs.class}, {home.howToPlayNavigationItem, KseKhleGame.class},
            {home.changePasswordNavigationItem, ChangePuranaPassword.class}};
        for (Object[] r : rows) {
            ((View) r[0]).performClick();
            assertEquals(((Class<?>) r[1]).getName(), next(home).getComponent().getClassName());
        }
        home.ratingNavigationItem.performClick(); // app link
        // The expected link is read from the server settings, so it follows whatever the seed
        // holds.
        assertEquals(db().settings.get("app_link").getAsString(), next(home).getData().toString());
    }

    @Test
    public void shareSendsTheUsersCode() {
        Home home = openHome();
        home.shareNavigationItem.performClick();
        // The share text needs the user's code from the server, so the chooser starts only after
        // that reply.
        awaitUi(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play Rajlaxmi Matka! Sign up with my code: RAVI10", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void languageSwitchesToHindiAndBack() {
        Home home = openHome();
        Home hindi = switchLanguage(home, R.id.lan_hi);
        // The choice is stored in the session, so it outlives the restarted activity.
        assertEquals("hi", new Session(context(), 6).getLanguage());
        // After the restart, market names and row labels come out in the chosen language.
        assertEquals("कल्याण", new HomeDashboardTest.HomeGameAdapterRow(hindi, 0).name);
        assertEquals("खुला:10:00", new HomeDashboardTest.HomeGameAdapterRow(hindi, 0).open);
        Home english = switchLanguage(hindi, R.id.lan_en);
        assertEquals("en", new Session(context(), 6).getLanguage());
        assertEquals("Open:10:00", new HomeDashboardTest.HomeGameAdapterRow(english, 0).open);
    }

    private Home switchLanguage(Home home, int radio) {
        home.languageNavigationItem.performClick();
        AlertDialog d = (AlertDialog) dialog();
        // Choose the language radio first, then confirm with the change button.
        d.findViewById(radio).performClick();
        d.findViewById(R.id.btn_change).performClick();
        // Applying the language finishes Home and starts a new Home.
        assertTrue(home.isFinishing());
        Intent restart = next(home);
        assertEquals(Home.class.getName(), restart.getComponent().getClassName());
        // Building from the recorded intent reproduces the restart, since the finished instance is
        // not reused.
        Home again = Robolectric.buildActivity(Home.class, restart).setup().get();
        awaitUi(() -> again.recyclerView.getAdapter() != null);
        return again;
    }

    @Test
    public void logoutAfterConfirmClearsTheSession() {
        Home home = openHome();
        home.logoutNavigationItem.performClick();
        AlertDialog d = (AlertDialog) dialog();
        assertEquals("Are you sure want to logout?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // Only the positive button logs out.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The session is cleared asynchronously, hence the wait.
        awaitUi(() -> !new Session(context(), 6).isLoggedIn());
        assertEquals(Login.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void payoutNumberDialogsCheckSaveAndPrefill() {
        Home home = openHome();
        // The prefill comes from the user's saved payout numbers, so the dialog is opened only
        // after they load.
        awaitUi(() -> home.getPaytmNumber().equals("9876543210"));
        AlertDialog d = numberDialog(home.paytmNavigationItem);
        EditText number = d.findViewById(R.id.txt_input), confirm = d.findViewById(R.id.txt_confirm_input);
        assertEquals("9876543210", number.getText().toString());
        // Each row holds the number, its confirmation and the expected error: empty, too short and
        // mismatched input must each be refused with the dialog still open.
        String[][] refused = {{"", "", "Can't be empty!"}, {"12345", "12345", "Invalid number!"},
            {"9123456789", "9123456788", "Mis match phone"}};
        for (String[] r : refused) {
            number.setText(r[0]);
            confirm.setText(r[1]);
            d.findViewById(R.id.btn_okay).performClick();
            // A mismatch error sits on the confirm field; the other errors sit on the number
            // field.
            assertEquals(r[2], (r[2].startsWith("Mis") ? confirm : number).getError().toString());
            assertTrue(d.isShowing());
        }
        save(home, d, "9123456789");
        assertEquals("9123456789", ravi().get("paytm").getAsString());
        assertEquals("Paytm number updated successfully", ShadowToast.getTextOfLatestToast());
        // Reopening the dialog shows the newly saved number, so a successful save also updates the
        // prefill.
        assertEquals("9123456789", ((EditText) numberDialog(home.paytmNavigationItem).findViewById(R.id.txt_input)).getText().toString());

        // The other two payout rows reuse the same dialog, and each writes its own field on the
        // server.
        save(home, numberDialog(home.gpayNavigationItem), "9000011111");
        assertEquals("9000011111", ravi().get("gpay").getAsString());
        save(home, numberDialog(home.phonePeNavigationItem), "9000022222");
        assertEquals("9000022222", ravi().get("phonepe").getAsString());
    }

    /** Share and saving a payout number fail with HTTP 500: the progress is cleared and each says so. */
    @Test
    public void failedShareAndSaveClearTheProgressAndSaySo() {
        Home home = openHome();
        server().failWith("share_code", 500);
        server().failWith("save_upi_number", 500);
        // Toasts are counted first, because the latest toast alone could be left over from
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        home.shareNavigationItem.performClick();
        awaitUi(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        // The progress bar must be hidden again after the failure.
        assertEquals(View.GONE, home.progressBar.getVisibility());
        save(home, numberDialog(home.paytmNavigationItem), "9123456789");
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // The failed save leaves the stored number as it was.
        assertEquals("9876543210", ravi().get("paytm").getAsString());
    }

    private AlertDialog numberDialog(View row) {
        row.performClick();
        return (AlertDialog) dialog();
    }

    private void save(Home home, AlertDialog d, String value) {
        int toasts = ShadowToast.shownToastCount();
        ((EditText) d.findViewById(R.id.txt_input)).setText(value);
        ((EditText) d.findViewById(R.id.txt_confirm_input)).setText(value);
        d.findViewById(R.id.btn_okay).performClick();
        // The dialog closes as soon as valid input is confirmed, before the reply arrives.
        assertFalse(d.isShowing());
        awaitUi(() -> ShadowToast.shownToastCount() > toasts); // the save's reply
    }

    @Test
    public void backPressAsksBeforeClosing() {
        Home home = openHome();
        // Back is not passed through; it first asks with the close_app text.
        home.onBackPressed();
        AlertDialog d = (AlertDialog) dialog();
        assertEquals(home.getString(R.string.close_app), ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses, and Home stays open.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitUi(() -> !d.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes Home, checked once the click has been handled.
        awaitUi(home::isFinishing);
    }
}
