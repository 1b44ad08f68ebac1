package home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.HomeGameAdapter;
import com.belsavel.RajlaxmiMatka.Home;
import com.google.gson.JsonObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import stubserver.Db;
import testsupport.AppTestBase;

/** Home tests: Ravi signed in, Home opened and its dashboard loaded. */
abstract class HomeTestBase extends AppTestBase {
    static final String RAVI = "9876543210";

    Db db() {
        return server().db();
    }

    JsonObject ravi() {
        return db().byMobile(RAVI);
    }

    Home openHome() {
        signIn(RAVI);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        awaitUi(() -> home.recyclerView.getAdapter() != null && home.progressBar.getVisibility() != View.VISIBLE);
        return home;
    }

    /** Asks for the dashboard again and waits for its reply. */
    void reload(Home home) {
        Object before = home.recyclerView.getAdapter();
        home.fetchDashboard();
        awaitUi(() -> home.recyclerView.getAdapter() != before); // each reply sets a new adapter
    }

    /** Binds row i of Home's market list and returns its holder. */
    static HomeGameAdapter.HomeGameViewHolder row(Home home, int i) {
        RecyclerView list = home.recyclerView;
        HomeGameAdapter adapter = (HomeGameAdapter) list.getAdapter();
        HomeGameAdapter.HomeGameViewHolder holder = (HomeGameAdapter.HomeGameViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, i);
        return holder;
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
