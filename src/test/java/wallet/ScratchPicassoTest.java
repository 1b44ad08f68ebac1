package wallet;

import android.widget.ImageView;
import com.squareup.picasso.Picasso;
import org.junit.Test;

public class ScratchPicassoTest extends WalletTestBase {
    @Test
    public void picasso() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ImageView v = new ImageView(context());
        final String[] res = {null};
        Picasso.get().setLoggingEnabled(true);
        Picasso.get().load(System.getProperty("api.base.url") + "/uploads/qrcode/qrcode.png").into(v, new com.squareup.picasso.Callback() {
            public void onSuccess() { res[0] = "ok"; }
            public void onError(Exception e) { res[0] = "err " + e; e.printStackTrace(); }
        });
        try { awaitUi(() -> res[0] != null); } catch (Throwable t) { System.out.println("TIMEOUT"); }
        System.out.println("RESULT " + res[0] + " drawable " + v.getDrawable());
    }
}
