package starline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belsavel.RajlaxmiMatka.R;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTestBase;

/** Helpers of the Starline / Gali Desawar tests. Server clock 2026-12-16 11:00. */
abstract class StarlineTestBase extends AppTestBase {
    static final String RAVI = "9876543210";

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The laid-out rows of a list. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    Intent nextStarted() {
        return shadowOf((Application) context()).getNextStartedActivity();
    }

    /** Waits for the bid screen's wallet reply (limits set, progress hidden). */
    <A extends Activity> A awaitWallet(A a) {
        awaitUi(() -> a.findViewById(R.id.starlinebid_progress).getVisibility() == View.GONE
                && !text(a, R.id.starlinebid_wallet).isEmpty());
        return a;
    }

    /** Types a digit and points and taps Add. */
    void add(Activity a, String digit, String points) {
        ((TextView) a.findViewById(R.id.starlinebid_digit)).setText(digit);
        ((TextView) a.findViewById(R.id.starlinebid_points)).setText(points);
        a.findViewById(R.id.starlinebid_add).performClick();
        awaitUi(() -> true);
    }

    /** Taps Submit, confirms, and returns the result dialog once the server has answered. */
    Dialog submitAndConfirm(Activity a) {
        a.findViewById(R.id.starlinebid_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_okay).performClick();
        awaitUi(() -> ShadowDialog.getLatestDialog() != confirm);
        return ShadowDialog.getLatestDialog();
    }

    /** Text of the newest snackbar on the screen, or null. */
    static String snackbar(Activity a) {
        settleSnackbars();
        List<TextView> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    private static void collect(View v, List<TextView> out) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) collect(((ViewGroup) v).getChildAt(n), out);
        }
    }

    /** Ravi's bids of today on a market as the server recorded them, "digits:points". */
    List<String> serverBids(String gameId) {
        List<String> out = new ArrayList<>();
        for (JsonObject b : server().db().bids) {
            if (b.get("mobile").getAsString().equals(RAVI) && b.get("game").getAsString().equals(gameId)
                    && b.get("date").getAsString().equals("2026-12-16")) {
                out.add(b.get("digits").getAsString() + ":" + b.get("points").getAsString());
            }
        }
        return out;
    }
}
