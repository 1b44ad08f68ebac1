package market;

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
import com.belsavel.RajlaxmiMatka.bid.BidScreen;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppTestBase;

/** Bid-screen helpers of the market tests. Server clock 2026-12-16 11:00. */
abstract class MarketTestBase extends AppTestBase {
    static final String RAVI = "9876543210";

    /** Opens the bid screen as GameListWindow does and waits for the wallet reply. */
    BidScreen openBid(String gameId, String type, String code, String status) {
        Intent i = new Intent(context(), BidScreen.class).putExtra("game_id", gameId).putExtra("game_name", "MARKET " + gameId)
                .putExtra("game_type", type).putExtra("game_code", code).putExtra("game_status", status);
        return awaitWallet(Robolectric.buildActivity(BidScreen.class, i).setup().get());
    }

    BidScreen awaitWallet(BidScreen s) {
        awaitUi(() -> s.findViewById(R.id.bid_progress).getVisibility() == View.GONE && s.maxBidAmount > 0);
        return s;
    }

    /** Types the fields (second only for sangam games) and taps Add. */
    void add(BidScreen s, String first, String second, String points) {
        s.firstFieldInput.setText(first, false);
        if (second != null) s.secondFieldInput.setText(second, false);
        s.pointsEditText.setText(points);
        s.findViewById(R.id.bid_add).performClick();
        awaitUi(() -> true);
    }

    String wallet(BidScreen s) {
        return s.walletBalanceView.getText().toString();
    }

    /** Submits the rows and confirms; returns the result dialog's message. */
    String submitAndConfirm(BidScreen s) {
        s.submitButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_okay).performClick();
        awaitUi(() -> ShadowDialog.getLatestDialog() != confirm);
        return text(ShadowDialog.getLatestDialog().findViewById(R.id.sucessmessage));
    }

    /** Text of the newest snackbar on the screen, or null. */
    String snackbar(Activity a) {
        settleSnackbars();
        List<TextView> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : found.get(found.size() - 1).getText().toString();
    }

    private void collect(View v, List<TextView> out) {
        if (v.getId() == com.google.android.material.R.id.snackbar_text) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) v).getChildCount(); n++) collect(((ViewGroup) v).getChildAt(n), out);
        }
    }

    /** Row pos of a list as its adapter binds it (rows below the screen are not laid out). */
    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int pos) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    Intent nextStarted() {
        return shadowOf((Application) context()).getNextStartedActivity();
    }

    /** The bids the server recorded for Ravi today on a market, as "session:digits/closedigits:points". */
    List<String> serverBids(String gameId) {
        List<String> out = new ArrayList<>();
        for (JsonObject b : server().db().bids) {
            if (b.get("mobile").getAsString().equals(RAVI) && b.get("game").getAsString().equals(gameId)
                    && b.get("date").getAsString().equals("2026-12-16")) {
                out.add(b.get("session").getAsString() + ":" + b.get("digits").getAsString() + "/"
                        + b.get("closedigits").getAsString() + ":" + b.get("points").getAsString());
            }
        }
        return out;
    }
}
