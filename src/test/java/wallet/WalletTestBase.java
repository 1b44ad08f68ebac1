package wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import testsupport.AppTestBase;

/** Helpers of the wallet tests: the seeded users, on-screen text (snackbars included), list rows. */
abstract class WalletTestBase extends AppTestBase {
    static final String RAVI = "9876543210";
    static final String SITA = "9123456780";

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * awaitUi that also moves the fake clock on, for work that waits on delayed messages of a
     * background looper (Picasso batches its deliveries 200 ms).
     */
    void awaitTicking(java.util.function.BooleanSupplier cond) {
        awaitUi(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** Clicks the keys of a PIN pad (any view whose digit keys are TextViews). */
    static void pressPin(View pad, String digits) {
        for (char c : digits.toCharArray()) key(pad, String.valueOf(c)).performClick();
    }

    private static View key(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View k = key(((ViewGroup) v).getChildAt(i), label);
            if (k != null) return k;
        }
        return null;
    }

    /** Hands a finished confirmation screen's result back to the screen that asked for it. */
    static void returnResult(Activity caller, Intent asked, Activity confirmer) {
        shadowOf(caller).receiveResult(asked, shadowOf(confirmer).getResultCode(), shadowOf(confirmer).getResultIntent());
    }

    /** Whether a TextView in the activity's window (snackbars included) shows text containing s. */
    static boolean shows(Activity a, String s) {
        settleSnackbars();
        return find(a.getWindow().getDecorView(), s);
    }

    private static boolean find(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (find(g.getChildAt(i), s)) return true;
        }
        return false;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row view the list's adapter builds for position pos. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> ad = rv.getAdapter();
        RecyclerView.ViewHolder h = ad.createViewHolder(rv, ad.getItemViewType(pos));
        ad.bindViewHolder(h, pos);
        return h.itemView;
    }

    static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    /** The resource id of the drawable at the end of a TextView, 0 if none. */
    static int endIcon(TextView v) {
        Drawable d = v.getCompoundDrawables()[2];
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** The server rows of one user, in the server's list order. */
    static List<JsonObject> of(List<JsonObject> rows, String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : rows) if (r.get("mobile").getAsString().equals(mobile)) out.add(r);
        return out;
    }
}
