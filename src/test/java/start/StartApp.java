package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.Login;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestBase;

/**
 * Starts the app here: the replacement server (stubs/server) on 127.0.0.1 and the launcher screen,
 * Login, under Robolectric; prints what the screen shows and checks its key views.
 * Run: mvn -B test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void opensLoginAndShowsIt() {
        System.out.println("Replacement server: " + server().baseUrl());
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).setup();
        Login login = controller.get();
        // the contact row is filled from the server's reply, then the progress view goes away
        awaitUi(() -> login.progressBar.getVisibility() == View.GONE);

        List<String> screen = new ArrayList<>();
        collect(login.getWindow().getDecorView(), screen);
        System.out.println("---- Login shows ----");
        for (String line : screen) System.out.println(line);
        System.out.println("---------------------");

        assertShown(login.findViewById(R.id.login_user_phone));
        assertShown(login.findViewById(R.id.loginUserPassword));
        assertShown(login.findViewById(R.id.loginLoginBT));
        assertShown(login.findViewById(R.id.loginSignUpTV));
        assertShown(login.findViewById(R.id.loginForgotPassword));
        assertShown(login.whatsAppNumber);
        assertShown(login.callNumber);
        assertShown(login.telegramNumber);
        assertEquals("", login.phoneEditText.getText().toString());
        // the placeholder "null" was replaced by the server's contact details
        assertFalse(login.whatsAppNumber.getText().toString().isEmpty());
        assertFalse("null".equals(login.whatsAppNumber.getText().toString()));
        assertFalse("null".equals(login.callNumber.getText().toString()));
        assertTrue(screen.stream().anyMatch(l -> l.startsWith("[button]")));
        controller.pause().stop().destroy();
    }

    private static void assertShown(View v) {
        assertNotNull(v);
        assertTrue(v.isShown());
    }

    /** Visible texts in screen order: buttons, input fields (hint and text) and plain texts. */
    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.add("[field] hint=\"" + e.getHint() + "\" text=\"" + e.getText() + "\"");
        } else if (v instanceof Button) {
            out.add("[button] " + ((Button) v).getText());
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add("[text] " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
