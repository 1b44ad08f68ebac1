/*
 * Fills the how-to-play screen from a server reply. On a true status it renders the first content
 * entry's HTML text into serverText and stores that entry's video link on the screen. A false
 * status shows the server's msg as a toast, and a network failure shows a fixed toast. An
 * unsuccessful HTTP reply does nothing.
 */
package app.notices;

import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.common.KseKhleGame;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class KseKhleGameCallback implements Callback<JsonObject> {
    public final KseKhleGame game;

    public KseKhleGameCallback(KseKhleGame game) {
        this.game = game;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.game.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String msg;
        JsonArray jsonArray;
        if (response.isSuccessful()) {
            String statusValue = String.valueOf(response.body() != null ? response.body().get("status") : null);
            // The status element prints with quotes, so they are stripped before comparing. A
            // missing body or key yields the text null.
            String status = statusValue.replace("\"", "");
            String msgValue = String.valueOf(response.body() != null ? response.body().get("msg") : null);
            msg = msgValue.replace("\"", "");
            JsonObject jsonObject = response.body();
            if (jsonObject != null) {
                // getAsJsonArray gives null when content is absent, and in that case a true status
                // ends with no change.
                jsonArray = jsonObject.getAsJsonArray("content");
            } else {
                jsonArray = null;
            }
            if (Intrinsics.areEqual(status, "true")) {
                if (jsonArray != null) {
                    // Only the first entry is used, and content must hold at least one entry,
                    // since get(0) on an empty array throws.
                    JsonObject content = jsonArray.get(0).getAsJsonObject();
                    String howToPlayContent = content.get("how_to_play_content").getAsString();
                    String videoLink = content.get("video_link").getAsString();
                    TextView textView = this.game.serverText;
                    if (textView != null) {
                        // Html.fromHtml turns the markup into styled text before it is displayed.
                        textView.setText(Html.fromHtml(howToPlayContent));
                        Intrinsics.checkNotNullExpressionValue(videoLink, "youtubeLinkServer");
                        // youtubeLink is set only after the text is shown, so a null serverText
                        // throws before youtubeLink changes.
                        this.game.youtubeLink = videoLink;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("serverText");
                    throw null;
                }
                return;
            }
            Toast.makeText(this.game, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
