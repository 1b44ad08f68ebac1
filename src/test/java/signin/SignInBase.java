package signin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.arjsna.passcodeview.PassCodeView;
import java.util.function.Predicate;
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

    /** Presses the PIN pad's key of each digit. */
    void pressPin(PassCodeView pad, String digits) {
        for (char c : digits.toCharArray()) find(pad, t -> t.getText().toString().equals(String.valueOf(c))).performClick();
    }

    /** The first TextView under v (buttons too) that test accepts, or null. */
    static TextView find(View v, Predicate<TextView> test) {
        if (v instanceof TextView && test.test((TextView) v)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), test);
            if (t != null) return t;
        }
        return null;
    }

    /** Some text on the screen (a snackbar's too, once shown) contains part. */
    static boolean shows(Activity a, String part) {
        return find(a.getWindow().getDecorView(), t -> t.getText().toString().contains(part)) != null;
    }

    /** Waits for the activity a starts next and returns its intent. */
    Intent next(Activity a) {
        awaitUi(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }
}
