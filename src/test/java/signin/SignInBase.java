package signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import in.arjsna.passcodeview.PassCodeView;
import testsupport.AppTestBase;

/** What the sign-in tests share: typing, the PIN pad, texts on screen, the next screen started. */
abstract class SignInBase extends AppTestBase {
    static final String RAVI = "9876543210";

    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Presses the keys of the PIN pad, one per digit. */
    void pressPin(PassCodeView pad, String digits) {
        for (char c : digits.toCharArray()) key(pad, String.valueOf(c)).performClick();
    }

    private static Button key(View v, String label) {
        if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = key(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** A TextView under v (a snackbar's too, once shown) whose text contains part. */
    static boolean shows(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
            }
        }
        return false;
    }

    static boolean shows(Activity a, String part) {
        return shows(a.getWindow().getDecorView(), part);
    }

    /** Waits for the activity a starts next and returns its intent. */
    Intent next(Activity a) {
        awaitUi(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
