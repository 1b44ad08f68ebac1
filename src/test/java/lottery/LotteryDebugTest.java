package lottery;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LotteryDebugTest extends LotteryTestBase {
    @Test
    public void dbg() {
        signIn("9876543210");
        LotteryActivity list = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        System.out.println("DBG setup done");
        awaitUi(() -> list.findViewById(R.id.progressbar2).getVisibility() == View.GONE);
        System.out.println("DBG progress gone");
        settle();
        RecyclerView rv = list.findViewById(R.id.lotteryrecycler);
        System.out.println("DBG settled children=" + rv.getChildCount() + " adapter=" + rv.getAdapter() + " w=" + rv.getWidth());
        TextView d = rv.getChildAt(1).findViewById(R.id.result_declared);
        System.out.println("DBG color before layout " + Integer.toHexString(d.getCurrentTextColor()));
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        System.out.println("DBG color after layout " + Integer.toHexString(d.getCurrentTextColor()) + " same=" + (d == rv.getChildAt(1).findViewById(R.id.result_declared)));
        for (int k = 0; k < 4; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("DBG idle " + Integer.toHexString(d.getCurrentTextColor()));
        }
        for (int k = 0; k < 6; k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(125));
            System.out.println("DBG t" + k + " color=" + Integer.toHexString(d.getCurrentTextColor()));
        }
    }
}
