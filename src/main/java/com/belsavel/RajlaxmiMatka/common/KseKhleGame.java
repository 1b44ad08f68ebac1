/*
 * Shows the how-to-play screen. onCreate wires the back and video buttons, then requests the
 * instructions; KseKhleGameCallback handles the reply with this activity. youtubeLink starts out
 * null and is set only outside this class, so until then the video button does nothing.
 */
package com.belsavel.RajlaxmiMatka.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.notices.KseKhleGameCallback;

import com.belsavel.RajlaxmiMatka.R;
import com.google.gson.JsonObject;

/**
 * How to play: the server's instructions (HTML) and a button that opens the video link.
 */
public final class KseKhleGame extends AppCompatActivity {
    public TextView serverText;
    public String youtubeLink;
    public ImageView backButton;
    public Button videoButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kse_khle_game);
        serverText = findViewById(R.id.how_to_play_text);
        backButton = findViewById(R.id.userbackbut);
        videoButton = findViewById(R.id.video_button);
        backButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // The link arrives with the instructions; a tap before that does nothing.
        videoButton.setOnClickListener(v -> {
            if (youtubeLink != null) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeLink)));
        });

        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        // Sent last, after the listeners are in place, so the video button works as soon as the
        // link is set.
        ApiClient.getService().howToPlay(body).enqueue(new KseKhleGameCallback(this));
    }
}
