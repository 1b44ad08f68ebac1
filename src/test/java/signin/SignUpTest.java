/*
 * Runs the sign-up screen through a full OTP round trip against the server from SignInBase, then
 * checks the server database and the stored Session. openAndFill builds the screen, waits for its
 * first reply, and types every field except the mPin, so each test chooses the mPin step itself.
 * The first test goes through a refused mPin, a wrong OTP, a resend and the right OTP, ending on
 * Home with a logged-in session. The second sets failWith codes so that the registration, the
 * login and the OTP window's registration each fail, and expects a toast, a hidden progress bar
 * and no login.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.session.Session;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import com.belsavel.RajlaxmiMatka.auth.SignUp;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign up with an OTP. */
public class SignUpTest extends SignInBase {
    /**
     * Mobile number of the account being created; the OTP sheet masks all but its last four
     * digits, so "9555512345" is shown as "XXXXXX2345".
     */
    static final String NEW = "9555512345";

    /** Opens SignUp once its contact row has loaded and fills all but the mPin. */
    SignUp openAndFill() {
        // setup() takes the activity through create, start and resume; the progress bar is hidden
        // only once the contact-row reply has been handled, which the javadoc sets as the point to
        // start typing.
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE);
        type(signUp, R.id.SignUpUserName, "Asha Rani");
        type(signUp, R.id.SignUpEmail, "asha@example.com");
        type(signUp, R.id.SignUpPhone, NEW);
        type(signUp, R.id.SignUpPassword, "asha1234");
        return signUp;
    }

    @Test
    public void signUpWithOtpCreatesTheAccountAndLogsIn() {
        SignUp signUp = openAndFill();
        // a missing mPin is refused before anything is sent
        click(signUp, R.id.SignUpBT);
        // The mPin check runs before any request: the field gets an error and lastOtp still
        // returns null for NEW.
        assertEquals("Enter 4 digit mPin", signUp.mPinInput.getError().toString());
        assertNull(server().db().lastOtp(NEW));
        type(signUp, R.id.SignUpmPin, "2468");
        click(signUp, R.id.SignUpBT);
        // The OTP sheet appears only after the server has issued an OTP, so awaitUi polls until
        // the newest dialog is a BottomSheetDialog.
        awaitUi(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String otp = server().db().lastOtp(NEW);
        // The screen keeps the OTP from the server's reply in sentOtp; it must match the one
        // stored for NEW.
        assertEquals(otp, signUp.sentOtp);
        assertEquals("XXXXXX2345", ((TextView) sheet.findViewById(R.id.OtpNumber)).getText().toString());
        // Only the unit is checked, because the countdown value changes while the test runs.
        assertTrue(((TextView) sheet.findViewById(R.id.OtpTimer)).getText().toString().endsWith(" Second"));
        Pinview pin = sheet.findViewById(R.id.pinview);

        // a wrong OTP: refused, nothing created
        pin.setText(otp.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid OTP! You have 4 attempt left", ShadowToast.getTextOfLatestToast());
        // After a refusal the pin view is emptied, so a tap on Go has nothing to check and the
        // screen reports "Invalid OTP!" while no account exists.
        assertEquals("", pin.getValue());
        sheet.findViewById(R.id.Otp_Go).performClick();
        awaitUi(() -> shows(signUp, "Invalid OTP!"));
        assertNull(server().db().byMobile(NEW));

        // resend: a new OTP replaces the old one
        sheet.findViewById(R.id.resendOTP).performClick();
        awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE);
        String resent = server().db().lastOtp(NEW);
        assertEquals(resent, signUp.sentOtp);
        assertFalse("the OTP is not shown", signUp.otpText.isShown());

        // The right OTP closes the sheet, starts Home and creates the account; the Session read
        // back must hold the name and the token the server saved.
        pin.setText(resent);
        assertFalse(sheet.isShowing());
        Intent home = next(signUp);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertNotNull(server().db().byMobile(NEW));
        Session session = new Session(context(), 6);
        assertTrue(session.isLoggedIn());
        assertEquals("Asha Rani", session.userName());
        assertEquals(server().db().byMobile(NEW).get("token").getAsString(), session.getToken());
    }

    /** The contact row, the registration and the login after it fail with HTTP 500: each clears the progress and says so. */
    @Test
    public void failedRepliesClearTheProgressAndSaySo() {
        // Failing contact_details as well means openAndFill's wait also covers a failed first
        // reply clearing the progress bar.
        server().failWith("contact_details", 500);
        server().failWith("register", 500);
        SignUp signUp = openAndFill();
        type(signUp, R.id.SignUpmPin, "2468");
        // Pass "register" fails registration, so no account exists; pass "login" lets registration
        // answer 200 and fails only the login, so the account exists but nobody is logged in.
        for (String failing : new String[] {"register", "login"}) {
            server().failWith("register", failing.equals("register") ? 500 : 200);
            server().failWith("login", 500);
            click(signUp, R.id.SignUpBT);
            awaitUi(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
            // The toast count is taken before the OTP is entered, so the wait ends only on a toast
            // raised by this pass.
            int toasts = ShadowToast.shownToastCount();
            ((Pinview) ShadowDialog.getLatestDialog().findViewById(R.id.pinview)).setText(server().db().lastOtp(NEW));
            awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE && ShadowToast.shownToastCount() > toasts);
            assertEquals(failing, "Something Went Wrong!", ShadowToast.getTextOfLatestToast());
            assertEquals(failing.equals("login"), server().db().byMobile(NEW) != null);
        }
        // Neither pass may leave a logged-in session.
        assertFalse(new Session(context(), 6).isLoggedIn());

        // OtpWindow registers by itself when its intent is tagged "SignupAct". The extras carry
        // the sign-up fields and the expected OTP "4321", so entering that value goes straight to
        // the failing registration.
        server().failWith("register", 500); // the OTP window's registration
        Intent intent = new Intent(context(), OtpWindow.class).putExtra("Login_Tag", "SignupAct").putExtra("otp", "4321")
                .putExtra("userphone", "9555500000").putExtra("username", "Asha").putExtra("useremail", "a@example.com")
                .putExtra("userpassword", "asha1234").putExtra("usermpin", "2468");
        OtpWindow window = Robolectric.buildActivity(OtpWindow.class, intent).setup().get();
        int toasts = ShadowToast.shownToastCount();
        window.pinview.setValue("4321");
        awaitUi(() -> window.progressBar.getVisibility() == View.GONE && ShadowToast.shownToastCount() > toasts);
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
    }
}
