/*
 * Drives forgot-password and the OTP window against the test server. ForgotPuranaPassword sends
 * the mobile and starts OtpWindow with the server's OTP as an extra. Once the window's OK result
 * is fed back, it moves to step 1, where the new password is typed and saved. logsIn checks the
 * change by running Login with the new password and then the old one, and reading which screen or
 * toast follows. The second test opens OtpWindow for a wallet caller with no OTP extra, lets the
 * timer expire, resends, and expects a Success result without any new screen.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword;
import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import java.time.Duration;
import android.os.Looper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Forgot password, and OtpWindow for a wallet caller. */
public class ForgotPasswordAndOtpTest extends SignInBase {

    /** Runs Login with the mobile and password; true when it reaches the PIN screen. */
    boolean logsIn(String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.login_user_phone, RAVI);
        type(login, R.id.loginUserPassword, password);
        // The toast record is cleared first so that the wait below ends on this attempt's toast,
        // not on one left by an earlier login.
        ShadowToast.reset();
        click(login, R.id.loginLoginBT);
        // Either outcome ends the wait: a started activity when the login goes through, or a toast
        // when it is refused.
        awaitUi(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A started screen other than the PIN screen, or none at all, counts as a failed login.
        return next != null && next.getComponent().getClassName().equals(SecurityPinWaliScreen.class.getName());
    }

    @Test
    public void forgotPasswordWithOtpSetsTheNewPassword() {
        ForgotPuranaPassword forgot = Robolectric.buildActivity(ForgotPuranaPassword.class).setup().get();
        type(forgot, R.id.forgotPhone, RAVI);
        click(forgot, R.id.forgotSubmitBT);
        Intent toOtp = next(forgot);
        assertEquals(OtpWindow.class.getName(), toOtp.getComponent().getClassName());
        assertEquals("forgotPassAct", toOtp.getStringExtra("Login_Tag"));
        assertEquals(RAVI, toOtp.getStringExtra("userphone"));
        // The OTP the server stored for the mobile must equal the intent's extra, because the
        // window checks the typed value against that extra.
        String otp = server().db().lastOtp(RAVI);
        assertEquals(otp, toOtp.getStringExtra("otp"));

        OtpWindow window = Robolectric.buildActivity(OtpWindow.class, toOtp).setup().get();
        // Only the last four digits of the mobile stay visible.
        assertEquals("XXXXXX3210", window.phoneNumber.getText().toString());
        // Setting the full OTP is enough to run the check and finish the window; no button is
        // pressed.
        window.pinview.setText(otp);
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
        Intent result = shadowOf(window).getResultIntent();
        assertEquals("Success", result.getStringExtra("Result"));

        // The window's result is handed back to the forgot screen as if the window had returned,
        // and this moves the screen to step 1.
        shadowOf(forgot).receiveResult(toOtp, Activity.RESULT_OK, result);
        assertEquals(1, forgot.getStep());
        assertEquals(View.VISIBLE, forgot.passwordLayout.getVisibility());
        type(forgot, R.id.forgotNewPassword, "fresh5678");
        type(forgot, R.id.forgotConfirmPassword, "fresh5678");
        click(forgot, R.id.forgotSubmitBT);
        // The change goes through the server, so the screen finishes only once the reply arrives.
        awaitUi(forgot::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        // The new password must reach the PIN screen, and the old one must now be refused with the
        // server's message.
        assertTrue(logsIn("fresh5678"));
        assertFalse(logsIn("pass1234"));
        assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otpForWalletCallerIsRequestedCheckedAndReturned() {
        signIn(RAVI);
        // With no Login_Tag or otp extras, the window asks the server for an OTP itself, using the
        // session that signIn stored.
        Intent intent = new Intent(context(), OtpWindow.class).putExtra("calling_activity", "UserWalletPaisa");
        OtpWindow window = Robolectric.buildActivity(OtpWindow.class, intent).setup().get();
        // The test waits until the OTP has arrived and the progress bar is hidden.
        awaitUi(() -> window.getOtp() != null && window.progressBar.getVisibility() == View.GONE);
        assertEquals(server().db().lastOtp(RAVI), window.getOtp());
        assertEquals("XXXXXX3210", window.phoneNumber.getText().toString());
        assertEquals(View.VISIBLE, window.withdrawText.getVisibility());

        // the timer runs out, the resend link shows; resend restarts the timer with a new OTP
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
        assertEquals("Time Out", window.otpTimer.getText().toString());
        assertEquals(View.VISIBLE, window.resendOtpTV.getVisibility());
        window.resendOtpTV.performClick();
        // Resend hides the link at once, before the server replies.
        assertEquals(View.INVISIBLE, window.resendOtpTV.getVisibility());
        awaitUi(() -> window.progressBar.getVisibility() == View.GONE);
        assertTrue(window.otpTimer.getText().toString().endsWith(" Second"));
        // The resent OTP replaces the first one, so the window now holds the server's latest
        // value.
        assertEquals(server().db().lastOtp(RAVI), window.getOtp());

        window.pinview.setText(window.getOtp());
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
        assertEquals("Success", shadowOf(window).getResultIntent().getStringExtra("Result"));
        // For a wallet caller the window only sets its result; it opens no further screen.
        assertNull(shadowOf(window).getNextStartedActivity());
    }
}
