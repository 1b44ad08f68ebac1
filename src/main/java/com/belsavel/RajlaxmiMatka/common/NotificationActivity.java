package com.belsavel.RajlaxmiMatka.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.models.NotificationItem;

import app.network.ApiClient;

import app.notices.NoticeResponseHandler;

import app.session.Session;

import app.ui.click.ClickHandler;

import com.belsavel.RajlaxmiMatka.R;

import f.a_2;
import f.j_2;

import java.util.ArrayList;

import v6.o;

import yd.g_2;

/**
 * Notification screen: sets up the list, then requests notifications for the session's mobile
 * number while touch is blocked.
 */
public final class NotificationActivity extends j_2 {
    public ImageView backBtn;
    public RecyclerView recyclerView;
    public Session session;
    public RelativeLayout progressBar;
    /**
     * Starts empty, and nothing in this class adds to it.
     */
    public ArrayList<NotificationItem> notifications = new ArrayList<>();

    public final void showProgress(boolean bool) {
        if (bool) {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                g_2.m("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(0);
            // Block touch input while loading
            getWindow().setFlags(16, 16);
        } else {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                g_2.m("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(8);
            getWindow().clearFlags(16);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Here super.onCreate runs first. The feature request still comes ahead of setContentView,
        // which is the order that matters.
        super.onCreate(bundle);
        requestWindowFeature(1);
        a_2 supportActionBar = s();
        if (supportActionBar != null) {
            supportActionBar.f();
        }
        setContentView(R.layout.activity_notification);
        Context applicationContext = getApplicationContext();
        g_2.e(applicationContext, "applicationContext");
        // Must exist before the request below, which reads the mobile number from it.
        this.session = new Session(applicationContext, 6);
        View findViewById = findViewById(R.id.notification_recyclerview);
        g_2.e(findViewById, "findViewById(R.id.notification_recyclerview)");
        this.recyclerView = (RecyclerView) findViewById;
        View findViewById2 = findViewById(R.id.userbackbut);
        g_2.e(findViewById2, "findViewById(R.id.userbackbut)");
        this.backBtn = (ImageView) findViewById2;
        View findViewById3 = findViewById(R.id.progressbar2);
        g_2.e(findViewById3, "findViewById(R.id.progressbar2)");
        this.progressBar = (RelativeLayout) findViewById3;
        getApplicationContext();
        androidx.recyclerview.widget.LinearLayoutManager linearLayoutManager = new androidx.recyclerview.widget.LinearLayoutManager(1);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            g_2.m("recyclerView");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        ImageView imageView = this.backBtn;
        if (imageView == null) {
            g_2.m("backBtn");
            throw null;
        }
        imageView.setOnClickListener(new ClickHandler(this, 7));
        // The window ignores touches, back button included, until showProgress(false) runs.
        showProgress(true);
        o json = new o();
        json.j("app_key", "YOUR_APP_KEY");
        json.j("env_type", "Prod");
        Session session = this.session;
        if (session == null) {
            g_2.m("session");
            throw null;
        }
        // Unlike the contact requests, this body also carries the session's mobile number.
        json.j("mobile", session.getMobile());
        ApiClient.apiService.getNotifications(json).b(new NoticeResponseHandler(this));
    }
}
