package lottery;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity;
import org.robolectric.Robolectric;
import testsupport.AppTestBase;

/** Opens the lottery list against the replacement server and reads its rows. */
abstract class LotteryTestBase extends AppTestBase {

    /** The list once both of its fetches (onCreate and onResume) have answered, rows laid out. */
    LotteryActivity openList() {
        LotteryActivity list = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.lotteryrecycler);
        awaitUi(() -> list.findViewById(R.id.progressbar2).getVisibility() == View.GONE);
        settle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Lets replies still in flight arrive (the server is local: a few ms). */
    void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    View row(LotteryActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.lotteryrecycler);
        return rv.getChildAt(i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    Intent nextStarted() {
        Intent next = shadowOf((Application) context()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    /** True when some TextView of the window shows exactly this text (a Snackbar's message). */
    static boolean shows(Activity a, String message) {
        settleSnackbars();
        return find(a.getWindow().getDecorView(), message);
    }

    private static boolean find(View v, String message) {
        if (v instanceof TextView && message.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (find(g.getChildAt(i), message)) return true;
        }
        return false;
    }
}
