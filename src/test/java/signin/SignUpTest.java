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
import com.belsavel.RajlaxmiMatka.auth.SignUp;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 3: sign up with an OTP. */
public class SignUpTest extends SignInBase {
    static final String NEW = "9555512345";

    @Test
    public void signUpWithOtpCreatesTheAccountAndLogsIn() {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE);
        type(signUp, R.id.SignUpUserName, "Asha Rani");
        type(signUp, R.id.SignUpEmail, "asha@example.com");
        type(signUp, R.id.SignUpPhone, NEW);
        type(signUp, R.id.SignUpPassword, "asha1234");
        // a missing mPin is refused before anything is sent
        click(signUp, R.id.SignUpBT);
        assertEquals("Enter 4 digit mPin", signUp.mPinInput.getError().toString());
        assertNull(server().db().lastOtp(NEW));
        type(signUp, R.id.SignUpmPin, "2468");
        click(signUp, R.id.SignUpBT);
        awaitUi(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        String otp = server().db().lastOtp(NEW);
        assertEquals(otp, signUp.draftText);
        assertEquals("XXXXXX2345", ((TextView) sheet.findViewById(R.id.OtpNumber)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.OtpTimer)).getText().toString().endsWith(" Second"));
        Pinview pin = sheet.findViewById(R.id.pinview);

        // a wrong OTP: refused, nothing created
        pin.setText(otp.equals("1111") ? "2222" : "1111");
        assertEquals("Invalid OTP! You have 4 attempt left", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getValue());
        sheet.findViewById(R.id.Otp_Go).performClick();
        awaitUi(() -> shows(signUp, "Invalid OTP!"));
        assertNull(server().db().byMobile(NEW));

        // resend: a new OTP replaces the old one
        sheet.findViewById(R.id.resendOTP).performClick();
        awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE);
        String resent = server().db().lastOtp(NEW);
        assertEquals(resent, signUp.draftText);
        assertEquals(resent, signUp.spareText.getText().toString());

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
}
