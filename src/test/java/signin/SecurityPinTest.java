/*
 * Tests SecurityPinWaliScreen when a wallet screen opens it, with a calling_activity extra, after
 * signIn has stored a session. open builds the screen and waits for its start-up request to
 * finish. A wrong PIN is checked by the server, which clears the pad and reports the attempts
 * left. The right PIN finishes the screen with RESULT_OK and a Success extra. Forgot PIN opens the
 * WhatsApp link, and HTTP 500 replies leave the screen open with an error toast.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The security PIN for the wallet callers, a wrong PIN, forgot PIN. */
public class SecurityPinTest extends SignInBase {

    SecurityPinWaliScreen open(String caller) {
        Intent intent = new Intent(context(), SecurityPinWaliScreen.class).putExtra("calling_activity", caller);
        SecurityPinWaliScreen pin = Robolectric.buildActivity(SecurityPinWaliScreen.class, intent).setup().get();
        awaitUi(() -> pin.progressBar.getVisibility() == View.GONE);
        return pin;
    }

    @Test
    public void wrongPinShowsAttemptsLeftThenRightPinConfirmsWalletCallers() {
        signIn(RAVI);
        for (String caller : new String[] {"FundWithdrawMoney", "UserWalletPaisa"}) {
            SecurityPinWaliScreen pin = open(caller);
            pressPin(pin.passCodeView, "9999");
            awaitUi(() -> shows(pin, "You have 4 attempt left"));
            assertTrue(shows(pin, "Wrong PIN"));
            // The pad is cleared for another try, and the screen stays open.
            assertEquals("", pin.passCodeView.getPassCodeText());
            assertFalse(pin.isFinishing());

            pressPin(pin.passCodeView, "1234");
            awaitUi(pin::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
            assertEquals("Success", shadowOf(pin).getResultIntent().getStringExtra("Result"));
        }
    }

    @Test
    public void forgotPinOpensWhatsAppToTheContactNumber() {
        signIn(RAVI);
        SecurityPinWaliScreen pin = open("UserWalletPaisa");
        click(pin, R.id.Security_forgetpin);
        // The number is the WhatsApp contact from the server's contact details.
        assertEquals("https://api.whatsapp.com/send?phone=9999900002", next(pin).getDataString());
    }

    /** The contact details and the PIN check fail with HTTP 500: each clears the progress and says so. */
    @Test
    public void failedRepliesClearTheProgressAndSaySo() {
        signIn(RAVI);
        server().failWith("contact_details", 500);
        server().failWith("check_security_pin", 500);
        SecurityPinWaliScreen pin = open("UserWalletPaisa");
        // Toasts are counted before the PIN is pressed, so the wait ends on a new toast and not on
        // an older one.
        int toasts = ShadowToast.shownToastCount();
        pressPin(pin.passCodeView, "1234");
        awaitUi(() -> pin.progressBar.getVisibility() == View.GONE && ShadowToast.shownToastCount() > toasts);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        // A failed check neither accepts nor rejects the PIN, so the screen stays open.
        assertFalse(pin.isFinishing());
    }
}
