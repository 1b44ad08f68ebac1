/*
 * Notification list screen. onCreate binds the recycler view, back button and loading overlay, and
 * gives the list a vertical LinearLayoutManager. It then blocks touches and requests notifications
 * for the mobile number stored in the Session. The response handler receives this activity, so it
 * can reach the notifications list, recyclerView and showProgress through their public members.
 */
package com.belsavel.RajlaxmiMatka.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NotificationItem;

import app.network.ApiClient;

import app.notices.NoticeResponseHandler;

import app.session.Session;

import app.ui.click.ClickHandler;

import com.belsavel.RajlaxmiMatka.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationActivity extends AppCompatActivity {
    public ImageView backBtn;
    public RecyclerView recyclerView;
    /**
     * Built in onCreate; its stored mobile number goes into the request body.
     */
    public Session session;
    public RelativeLayout progressBar;
    /**
     * Starts empty and is never replaced in this class, so code holding the activity always sees a
     * non-null list.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<>();

    /**
     * Shows the overlay and blocks all touches on true, or hides it and restores touches on false;
     * it throws if called before onCreate binds progressBar.
     */
    public final void showProgress(boolean show) {
        if (show) {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(View.VISIBLE);
            // Block touch input while loading
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Here super.onCreate runs before requestWindowFeature. The feature is still requested before
     * setContentView, which is the call it must precede.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        setContentView(R.layout.activity_notification);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // The session must exist before the request body is built, since the mobile number is read
        // from it.
        this.session = new Session(applicationContext, 6);
        View notificationRecyclerView = findViewById(R.id.notification_recyclerview);
        Intrinsics.checkNotNullExpressionValue(notificationRecyclerView, "findViewById(R.id.notification_recyclerview)");
        this.recyclerView = (RecyclerView) notificationRecyclerView;
        View backBtnView = findViewById(R.id.userbackbut);
        Intrinsics.checkNotNullExpressionValue(backBtnView, "findViewById(R.id.userbackbut)");
        this.backBtn = (ImageView) backBtnView;
        View progressBarView = findViewById(R.id.progressbar2);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.progressbar2)");
        this.progressBar = (RelativeLayout) progressBarView;
        getApplicationContext();
        // Vertical and not reversed, so items appear top to bottom in list order.
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ImageView imageView = this.backBtn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        // Back-button handling is delegated to ClickHandler, constructed with this activity and
        // the integer 7.
        imageView.setOnClickListener(new ClickHandler(this, 7));
        // Touches stay blocked from here until showProgress(false) is called.
        showProgress(true);
        JsonObject json = new JsonObject();
        json.addProperty("app_key", "YOUR_APP_KEY");
        json.addProperty("env_type", "Prod");
        Session session = this.session;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("session");
            throw null;
        }
        // Adds the session's mobile to the body; it is the only user-specific value sent.
        json.addProperty("mobile", session.getMobile());
        // NoticeResponseHandler is built with this activity, so the response handling can reach
        // its public fields and showProgress.
        ApiClient.getService().getNotifications(json).enqueue(new NoticeResponseHandler(this));
    }
}
