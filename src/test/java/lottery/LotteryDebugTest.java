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
    }
}
