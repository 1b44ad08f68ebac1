/*
 * Displays the text of the "message" extra; a missing extra leaves the text view empty. Nothing
 * else happens on this screen.
 */
package com.belsavel.RajlaxmiMatka.common;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belsavel.RajlaxmiMatka.R;

/**
 * Shown while the app is under maintenance: the server's message (extra "message").
 */
public final class ServiceMaintenance extends AppCompatActivity {
    public TextView messageText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_maintenance);
        messageText = findViewById(R.id.maintenance_message);
        messageText.setText(getIntent().getStringExtra("message"));
    }
}
