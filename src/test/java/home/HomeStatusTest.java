/*
 * Checks the status rules Home applies after loading: maintenance, blocked or dropped accounts,
 * update prompts and failing loads. Each test first seeds or changes server data, then opens or
 * reloads Home. It asserts on the intents started, the dialog shown and the stored session. text
 * reads one TextView of a dialog by id.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.session.Session;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.common.ServiceMaintenance;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Maintenance, blocked account, dropped device, update dialog; and the version rule. */
public class HomeStatusTest extends HomeTestBase {

    @Test
    public void maintenanceOpensServiceMaintenanceWithTheMessage() {
        // The maintenance flag is set before Home opens, so the first load redirects.
        db().settings.addProperty("maintainence_msg_status", "1");
        Home home = openHome();
        Intent intent = next(home);
        assertEquals(ServiceMaintenance.class.getName(), intent.getComponent().getClassName());
        ServiceMaintenance screen = Robolectric.buildActivity(ServiceMaintenance.class, intent).setup().get();
        // The maintenance screen shows the server's maintenance message.
        assertEquals(db().settings.get("app_maintainence_msg").getAsString(), screen.messageText.getText().toString());
    }

    @Test
    public void blockedAccountAndDroppedDeviceReturnToLogin() {
        ravi().addProperty("blocked", "1");
        Home home = openHome();
        assertLoggedOutTo(home);

        ravi().addProperty("blocked", "0");
        home = openHome();
        // Once unblocked, no redirect is started.
        assertNull(next(home));
        // Removing the user's device entry makes the next reload log out.
        ravi().getAsJsonArray("devices").remove(0);
        reload(home);
        assertLoggedOutTo(home);
    }

    private void assertLoggedOutTo(Home home) {
        Intent intent = next(home);
        assertEquals(Login.class.getName(), intent.getComponent().getClassName());
        // CLEAR_TASK makes Login replace the whole back stack, so back cannot return to Home.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(new Session(context(), 6).isLoggedIn());
        while (next(home) != null) ; // a blocked account is sent to Login by both checks
    }

    /** Versions compare as digits without dots: 1.0.1 (the app) against the server's current and minimum. */
    @Test
    public void updateDialogOptionalAboveCurrentForcedBelowMinimum() {
        Home home = openHome();
        assertNull(dialog()); // server current 1.0.1 = app, minimum 1.0.0

        // 1.0.2 reads as 102, above the app's 101, which asks for an optional update.
        db().settings.addProperty("user_current_version", "1.0.2");
        home.fetchDashboard();
        awaitUi(() -> dialog() != null);
        Dialog optional = dialog();
        assertEquals("A new version of Rajlaxmi Matka is available.", text(optional, R.id.sucessmessage));
        assertEquals("Later", text(optional, R.id.cancelBut));
        // The optional prompt keeps its Later button visible.
        assertEquals(View.VISIBLE, optional.findViewById(R.id.cancelBut).getVisibility());
        optional.findViewById(R.id.updateBut).performClick();
        assertEquals(db().settings.get("app_link").getAsString(), next(home).getData().toString());
        optional.findViewById(R.id.cancelBut).performClick();
        assertFalse(optional.isShowing());
        reload(home); // the optional prompt comes once per Home
        // The same dialog object is still the latest, so the reload showed no new prompt.
        assertEquals(optional, dialog());

        // A minimum of 102 is above the app's 101, which forces the update and hides Later.
        db().settings.addProperty("user_minimum_version", "1.0.2");
        home.fetchDashboard();
        awaitUi(() -> dialog() != optional);
        Dialog forced = dialog();
        assertTrue(forced.isShowing());
        assertEquals(View.GONE, forced.findViewById(R.id.cancelBut).getVisibility());
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Every load of Home fails with HTTP 500: no crash and no logout; the progress is cleared and each says so. */
    @Test
    public void failedLoadsClearTheProgressAndSaySo() {
        // All four endpoints Home loads fail before it opens.
        for (String a : new String[] {"dashboard", "sliders", "user_upi_numbers", "profile"}) server().failWith(a, 500);
        signIn(RAVI);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Waiting for at least four toasts and then, after snackbars settle, requiring exactly
        // four means one toast for each failed load and none repeated.
        awaitUi(() -> ShadowToast.shownToastCount() >= 4);
        settleSnackbars();
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // No redirect to Login is started, so a failed load does not log out.
        assertNull(next(home));
        assertTrue(new Session(context(), 6).isLoggedIn());
    }

    /** A dashboard without the version keys asks for no update; a user with no saved payout numbers has none. */
    @Test
    public void missingVersionsAndPayoutNumbersAreSkipped() {
        db().settings.remove("user_current_version");
        db().settings.remove("user_minimum_version");
        // This user is signed in with no saved payout numbers.
        signIn("9123456780");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // A fixed wait is used instead of a visible change, because the assertions check that
        // nothing appears.
        long end = System.currentTimeMillis() + 1000; // every reply is in by then
        awaitUi(() -> home.recyclerView.getAdapter() != null && System.currentTimeMillis() > end);
        assertNull(dialog());
        // With no saved numbers, the payout number stays empty rather than null.
        assertEquals("", home.getPaytmNumber());
    }
}
