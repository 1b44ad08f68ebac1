/*
 * Opens each screen reachable from the drawer against the test server through Robolectric, signing
 * in first for the user-bound screens. Each test then drives the views and checks both what the
 * screen shows and what the server stored. The profile and password tests read the stored user
 * back after saving, while the contact and how-to-play tests inspect the intent each click starts.
 * The last test makes one endpoint fail and removes a seeded link, and checks that neither leaves
 * a screen stuck or crashed.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.NotificationAdapter;
import com.belsavel.RajlaxmiMatka.common.ContactUs;
import com.belsavel.RajlaxmiMatka.common.GameRates;
import com.belsavel.RajlaxmiMatka.common.KseKhleGame;
import com.belsavel.RajlaxmiMatka.common.NotificationActivity;
import com.belsavel.RajlaxmiMatka.profile.ChangePuranaPassword;
import com.belsavel.RajlaxmiMatka.profile.UserProfileDetails;
import com.belsavel.RajlaxmiMatka.R;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The drawer's own screens against the server. */
public class DrawerScreensTest extends HomeTestBase {

    @Test
    public void profileViewEditAndSave() {
        signIn(RAVI);
        UserProfileDetails p = Robolectric.buildActivity(UserProfileDetails.class).setup().get();
        // The profile arrives asynchronously, so every field assertion waits until the name is
        // filled.
        awaitUi(() -> p.nameField.getText().length() > 0);
        assertEquals("Ravi Kumar", p.nameField.getText().toString());
        assertEquals(RAVI, p.phoneField.getText().toString());
        assertEquals("ravi@example.com", p.emailText.getText().toString());
        assertEquals("9876543210", p.paytmEd.getText().toString());
        assertFalse(p.nameField.isEnabled());
        p.editButton.performClick();
        assertTrue(p.nameField.isEnabled() && p.googleEd.isEnabled());
        assertEquals(View.VISIBLE, p.saveButton.getVisibility());
        // An emptied name must be refused on the screen with a field error, leaving edit mode on.
        p.nameField.setText("");
        p.saveButton.performClick();
        assertEquals("Can't be empty!", p.nameField.getError().toString());
        p.nameField.setText("Ravi Sharma");
        p.googleEd.setText("9000033333");
        p.saveButton.performClick();
        // Saving both hides the button and writes the server record, and the reply lands later, so
        // the wait checks both conditions.
        awaitUi(() -> p.saveButton.getVisibility() == View.GONE && ravi().get("gpay").getAsString().equals("9000033333"));
        assertEquals("Ravi Sharma", ravi().get("name").getAsString());
        assertFalse(p.nameField.isEnabled());
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldPassword() {
        signIn(RAVI);
        ChangePuranaPassword c = Robolectric.buildActivity(ChangePuranaPassword.class).setup().get();
        c.oldPassword.setText("pass1234");
        c.newPassword.setText("newpass1");
        c.confirmNewPassword.setText("newpass2");
        // The new and confirm values differ, so the mismatch error is raised regardless of the old
        // password.
        c.submitButton.performClick();
        assertEquals("Password does not match", c.confirmNewPassword.getError().toString());
        c.oldPassword.setText("wrong");
        c.confirmNewPassword.setText("newpass1");
        c.submitButton.performClick();
        // With matching new passwords but a wrong old one, the server refuses; the screen only
        // toasts and stays open.
        awaitUi(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(c.isFinishing());
        c.oldPassword.setText("pass1234");
        c.submitButton.performClick();
        // The right old password finishes the screen once the reply arrives.
        awaitUi(c::isFinishing);
        assertEquals("newpass1", ravi().get("password").getAsString());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        // A fresh instance is needed for the back check, because the first one is already
        // finishing.
        ChangePuranaPassword back = Robolectric.buildActivity(ChangePuranaPassword.class).setup().get();
        back.backButton.performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void notificationsListTheNotices() {
        signIn(RAVI);
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The adapter is set only after the notices reply, so its presence marks the load as done.
        awaitUi(() -> n.recyclerView.getAdapter() != null);
        NotificationAdapter adapter = (NotificationAdapter) n.recyclerView.getAdapter();
        assertEquals(2, adapter.getItemCount());
        // Binding position 1 by hand checks the second notice's texts without laying out the list.
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(n.recyclerView, 0);
        adapter.onBindViewHolder(h, 1);
        assertEquals("Holiday", ((NotificationAdapter.NotificationViewHolder) h).titleText.getText().toString());
        assertEquals("Markets are closed on 25 December.", ((NotificationAdapter.NotificationViewHolder) h).messageText.getText().toString());
        n.backBtn.performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void gameRatesListEveryGameType() {
        GameRates g = Robolectric.buildActivity(GameRates.class).setup().get();
        awaitUi(() -> g.rateList.getAdapter() != null);
        // One row for each of the seven seeded game types.
        assertEquals(7, g.rateList.getAdapter().getCount());
        // Passing a null convert view makes the adapter inflate row 0 directly.
        View first = g.rateList.getAdapter().getView(0, null, g.rateList);
        assertEquals("Single Digit", ((TextView) first.findViewById(R.id.single_gamenameTxt)).getText().toString());
        assertEquals("10-95", ((TextView) first.findViewById(R.id.single_gamerateTxt)).getText().toString());
        g.backButton.performClick();
        assertTrue(g.isFinishing());
    }

    @Test
    public void contactCardsOpenTheirApps() {
        ContactUs c = Robolectric.buildActivity(ContactUs.class).setup().get();
        awaitUi(() -> c.callNo1.getText().length() > 0);
        assertEquals("support@rajlaxmi.example", c.emailId.getText().toString());
        // Each card is paired with the intent action and data its click must start, and the loop
        // checks them in order against the next started intent.
        Object[][] cards = {
            {c.whatsAppNumberMain, Intent.ACTION_VIEW, "https://api.whatsapp.com/send?phone=9999900002"},
            {c.callNo1Main, Intent.ACTION_DIAL, "tel:9999900001"},
            {c.emailIdMain, Intent.ACTION_SENDTO, "mailto:support@rajlaxmi.example"},
            {c.telegramCard, Intent.ACTION_VIEW, "http://www.telegram.me/rajlaxmi_support"},
            {c.ytbCard, Intent.ACTION_VIEW, "https://youtube.com/@rajlaxmimatka"},
            {c.fbCard, Intent.ACTION_VIEW, "https://facebook.com/rajlaxmimatka"},
            {c.instaCard, Intent.ACTION_VIEW, "https://instagram.com/rajlaxmimatka"}};
        for (Object[] card : cards) {
            ((ViewGroup) card[0]).performClick();
            Intent i = next(c);
            assertEquals(card[1], i.getAction());
            assertEquals(card[2], i.getData().toString());
        }
        c.backBtn.performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void howToPlayShowsTextAndOpensTheVideo() {
        KseKhleGame k = Robolectric.buildActivity(KseKhleGame.class).setup().get();
        awaitUi(() -> k.youtubeLink != null);
        assertTrue(k.serverText.getText().toString().startsWith("How to play"));
        k.videoButton.performClick();
        // The video link is loaded with the text, hence the wait on youtubeLink before clicking.
        assertEquals("https://www.youtube.com/watch?v=rajlaxmi01", next(k).getData().toString());
    }

    /** Notices failing with HTTP 500 clear the progress; an Instagram card with no link shows a toast, not a crash. */
    @Test
    public void failedNoticesAndAMissingLinkLeaveTheScreensUsable() {
        signIn(RAVI);
        // Only the notices endpoint fails; sign-in was done before, so it is unaffected.
        server().failWith("notices", 500);
        NotificationActivity n = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        awaitUi(() -> n.progressBar.getVisibility() == View.GONE);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());

        // The link is removed before ContactUs loads, so the card has nothing valid to open.
        server().db().seed.getAsJsonObject("contact").remove("instagram");
        // With checkActivities(true), Robolectric throws for an intent that no activity resolves
        // instead of recording it, so the screen's no-app toast path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ContactUs c = Robolectric.buildActivity(ContactUs.class).setup().get();
        awaitUi(() -> c.callNo1.getText().length() > 0);
        c.instaCard.performClick();
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }
}
