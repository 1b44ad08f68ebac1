/*
 * Pins down the rules the sign-in screens apply, one rule at a time. otpWindow opens OtpWindow as
 * ForgotPuranaPassword would, with the phone and the expected OTP as extras, so checking an OTP
 * needs no server call. The tests cover masking the mobile and counting down attempts on both the
 * PIN screen and the OTP window. They also check that the typed OTP must match exactly, and that
 * the forgot-password screen moves from step 0 to step 1 only on an OK result from the OTP window.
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

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword;
import com.belsavel.RajlaxmiMatka.auth.OtpWindow;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules the sign-in screens rest on: masking, attempt counting, OTP comparison, step changes. */
public class SignInRulesTest extends SignInBase {

    OtpWindow otpWindow(String phone, String otp) {
        Intent intent = new Intent(context(), OtpWindow.class)
                .putExtra("Login_Tag", "forgotPassAct").putExtra("userphone", phone).putExtra("otp", otp);
        return Robolectric.buildActivity(OtpWindow.class, intent).setup().get();
    }

    @Test
    public void mobileIsMaskedButForItsLastFourDigits() {
        // Six X's replace the leading digits and the last four always stay as they are, zeros
        // included.
        assertEquals("XXXXXX6780", otpWindow("9123456780", "1234").phoneNumber.getText().toString());
        assertEquals("XXXXXX0001", otpWindow("9000000001", "1234").phoneNumber.getText().toString());
    }

    @Test
    public void wrongEntriesCountDownTheAttemptsLeft() {
        signIn(RAVI);
        Intent intent = new Intent(context(), SecurityPinWaliScreen.class).putExtra("calling_activity", "FundWithdrawMoney");
        SecurityPinWaliScreen pin = Robolectric.buildActivity(SecurityPinWaliScreen.class, intent).setup().get();
        // Each wrong PIN lowers getMaxAttempts by one: 4 after the first, down to 0 after the
        // fifth.
        for (int left = 4; left >= 0; left--) {
            pressPin(pin.passCodeView, "0000");
            final int n = left;
            // The wait also needs the progress bar hidden, so the count is read only after the
            // server's reply has been handled.
            awaitUi(() -> pin.getMaxAttempts() == n && pin.progressBar.getVisibility() == View.GONE);
            assertEquals("", pin.passCodeView.getPassCodeText());
        }
        // none left: a wrong PIN is no longer cleared for another try
        pressPin(pin.passCodeView, "0000");
        awaitUi(() -> pin.progressBar.getVisibility() == View.GONE);
        assertEquals("0000", pin.passCodeView.getPassCodeText());
        // Running out of attempts does not close the screen.
        assertFalse(pin.isFinishing());

        // the OTP window: five wrong OTPs close it without a result
        OtpWindow window = otpWindow(RAVI, "4321");
        // Each of the first four wrong OTPs shows the attempts left, 4 down to 1, and empties the
        // field.
        for (int left = 4; left >= 1; left--) {
            window.pinview.setText("1111");
            assertEquals("Invalid OTP! You have " + left + " attempt left", ShadowToast.getTextOfLatestToast());
            assertEquals("", window.pinview.getValue());
        }
        window.pinview.setText("1111");
        assertTrue(window.isFinishing());
        // The caller gets RESULT_CANCELED, the same result that keeps ForgotPuranaPassword at step
        // 0 below.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(window).getResultCode());
    }

    @Test
    public void otpTypedMustEqualTheOtpTheServerSent() {
        OtpWindow window = otpWindow(RAVI, "4321");
        // A three-digit prefix of the right OTP is still refused; only an equal value passes.
        window.pinview.setValue("432");
        // The short value is submitted with the Go button, while the full-length value below
        // completes without any press.
        window.goBT.performClick();
        assertEquals("Invalid OTP!", ShadowToast.getTextOfLatestToast());
        assertFalse(window.isFinishing());
        window.pinview.setValue("4321");
        assertTrue(window.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(window).getResultCode());
    }

    @Test
    public void forgotPasswordMovesToTheNewPasswordOnlyAfterTheOtp() {
        ForgotPuranaPassword forgot = Robolectric.buildActivity(ForgotPuranaPassword.class).setup().get();
        // At step 0 the password fields are hidden.
        assertEquals(View.GONE, forgot.passwordLayout.getVisibility());
        // too short a number: refused here
        type(forgot, R.id.forgotPhone, "98765");
        click(forgot, R.id.forgotSubmitBT);
        // A five-digit number is refused on the screen, with no server call and no OTP window.
        assertEquals("Invalid Number", forgot.phoneNumberEd.getError().toString());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        // a number with no account: the server's message, still step 0
        type(forgot, R.id.forgotPhone, "9000000009");
        click(forgot, R.id.forgotSubmitBT);
        awaitUi(() -> "Mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, forgot.getStep());
        // OTP window left without the OTP: still step 0
        type(forgot, R.id.forgotPhone, RAVI);
        click(forgot, R.id.forgotSubmitBT);
        Intent toOtp = next(forgot);
        // A cancelled result from the OTP window leaves the screen at step 0.
        shadowOf(forgot).receiveResult(toOtp, Activity.RESULT_CANCELED, null);
        assertEquals(0, forgot.getStep());
        // OTP right: step 1, the number locked, two matching passwords needed
        shadowOf(forgot).receiveResult(toOtp, Activity.RESULT_OK, new Intent().putExtra("Result", "Success"));
        assertEquals(1, forgot.getStep());
        // Step 1 disables the mobile field and relabels the submit button.
        assertFalse(forgot.phoneNumberEd.isEnabled());
        assertEquals("Change Password", forgot.submitButton.getText().toString());
        type(forgot, R.id.forgotNewPassword, "fresh5678");
        type(forgot, R.id.forgotConfirmPassword, "fresh5679");
        click(forgot, R.id.forgotSubmitBT);
        assertEquals("Password does not match", forgot.confirmPasswordEd.getError().toString());
        // The mismatch is caught on the screen, so the server still holds the old password.
        assertEquals("pass1234", server().db().byMobile(RAVI).get("password").getAsString());
    }
}
