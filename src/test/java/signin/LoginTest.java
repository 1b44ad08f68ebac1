/*
 * Checks Login and the screens it hands off to, against the test server. openLogin and pinScreen
 * build an activity and wait for its progress bar to hide, so the start-up reply is handled before
 * the test acts. A good login passes name, mobile and token to SecurityPinWaliScreen. The session
 * is marked logged in only after that screen accepts the PIN. A stored session skips typing and
 * goes straight to PIN entry. The contact test reads the server's numbers and the intents each row
 * starts, on both Login and SignUp.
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

import app.session.Session;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;
import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword;
import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.auth.SignUp;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Log in, the contact rows, a user already logged in. */
public class LoginTest extends SignInBase {

    Login openLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        awaitUi(() -> login.progressBar.getVisibility() == View.GONE);
        return login;
    }

    SecurityPinWaliScreen pinScreen(Intent intent) {
        SecurityPinWaliScreen pin = Robolectric.buildActivity(SecurityPinWaliScreen.class, intent).setup().get();
        awaitUi(() -> pin.progressBar.getVisibility() == View.GONE);
        return pin;
    }

    @Test
    public void logInWithPhoneAndPasswordThenPinOpensHome() {
        Login login = openLogin();
        // an empty field is refused before anything is sent
        click(login, R.id.loginLoginBT);
        // The mobile is checked first, so only its error shows while both fields are empty.
        assertEquals("Enter Mobile Number", login.phoneEditText.getError().toString());
        type(login, R.id.login_user_phone, RAVI);
        click(login, R.id.loginLoginBT);
        // With the mobile filled in, the password check comes next; neither refusal reaches the
        // server or starts a screen.
        assertEquals("Enter Password", login.getPasswordET().getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        // a wrong password: the server's message
        type(login, R.id.loginUserPassword, "wrong99");
        click(login, R.id.loginLoginBT);
        // The wrong password does reach the server, and its refusal text comes back as a toast.
        awaitUi(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.loginUserPassword, "pass1234");
        click(login, R.id.loginLoginBT);
        Intent toPin = next(login);
        assertEquals(SecurityPinWaliScreen.class.getName(), toPin.getComponent().getClassName());
        assertEquals("Ravi Kumar", toPin.getStringExtra("user_name"));
        assertEquals(RAVI, toPin.getStringExtra("mobile"));
        String token = toPin.getStringExtra("unique_token");
        // The token handed to the PIN screen is the one the server holds for the account.
        assertEquals(server().db().byMobile(RAVI).get("token").getAsString(), token);
        // A good password alone does not mark the session logged in; that waits for the PIN.
        assertFalse(new Session(context(), 6).isLoggedIn());

        SecurityPinWaliScreen pin = pinScreen(toPin);
        pressPin(pin.passCodeView, "1234");
        Intent home = next(pin);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        // Accepting the PIN stores the token, name, mobile and the server's WhatsApp number in the
        // session.
        Session session = new Session(context(), 6);
        assertTrue(session.isLoggedIn());
        assertEquals(token, session.getToken());
        assertEquals("Ravi Kumar", session.userName());
        assertEquals(RAVI, session.getMobile());
        assertEquals("9999900002", session.getWhatsappNumber());
    }

    @Test
    public void contactRowsOfLoginAndSignUpShowServerNumbersAndStartTheirIntents() {
        Login login = openLogin();
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        awaitUi(() -> signUp.progressBar.getVisibility() == View.GONE);
        // Both screens use the same view ids for the contact rows, so one loop checks each of
        // them.
        for (Activity a : new Activity[] {login, signUp}) {
            assertEquals("9999900002", ((TextView) a.findViewById(R.id.whatsAppNumber)).getText().toString());
            assertEquals("9999900001", ((TextView) a.findViewById(R.id.callNumber)).getText().toString());
            assertEquals("rajlaxmi_support", ((TextView) a.findViewById(R.id.telegramNumber)).getText().toString());
            // no WhatsApp app here: its web link
            for (int id : new int[] {R.id.whatsLinear, R.id.whatsBtn}) {
                click(a, id);
                assertEquals("https://api.whatsapp.com/send?phone=9999900002", next(a).getDataString());
            }
            // The call row opens the dialer with the number filled in; it does not place the call.
            click(a, R.id.callLinear);
            Intent dial = next(a);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:9999900001", dial.getDataString());
            click(a, R.id.telegramLinear);
            assertEquals("http://www.telegram.me/rajlaxmi_support", next(a).getDataString());
        }
        // The two text links lead to sign-up and to forgot-password.
        click(login, R.id.loginSignUpTV);
        assertEquals(SignUp.class.getName(), next(login).getComponent().getClassName());
        click(login, R.id.loginForgotPassword);
        assertEquals(ForgotPuranaPassword.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void userAlreadyLoggedInGoesToDirectPinEntryThenHome() {
        // signIn stores a session beforehand, so Login hands off as soon as it is created, with no
        // input.
        signIn(RAVI);
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        Intent toPin = next(login);
        // Login finishes itself after the hand-off.
        assertTrue(login.isFinishing());
        // The Direct caller tag marks this path for the PIN screen, unlike the wallet callers.
        assertEquals("Direct", toPin.getStringExtra("calling_activity"));
        assertEquals("Ravi Kumar", toPin.getStringExtra("user_name"));
        assertEquals(new Session(context(), 6).getToken(), toPin.getStringExtra("unique_token"));

        SecurityPinWaliScreen pin = pinScreen(toPin);
        pressPin(pin.passCodeView, "1234");
        assertEquals(Home.class.getName(), next(pin).getComponent().getClassName());
        assertTrue(new Session(context(), 6).isLoggedIn());
    }
}
