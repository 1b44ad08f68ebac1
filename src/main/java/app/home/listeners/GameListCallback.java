/*
 * Receives the game-status reply for a GameListWindow, stores the status text on the window and
 * hides its progress indicator on success, on error replies and on failure.
 */
package app.home.listeners;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.GameListWindow;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GameListCallback implements Callback<JsonObject> {
    public final GameListWindow window;

    public GameListCallback(GameListWindow window) {
        this.window = window;
    }

    @Override
    public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            Object msg = body != null ? body.get("msg") : null;
            String.valueOf(msg).replace("\"", "");
            // String.valueOf of a JsonElement gives its JSON text, so a game_status sent as the
            // JSON string 1 prints with surrounding quotes, and replace strips them to 1; a null
            // body or missing key yields the text null.
            String status = String.valueOf(body != null ? body.get("game_status") : null);
            String result = status.replace("\"", "");
            this.window.gameStatus = result;
            this.window.showProgress(false);
        }
        // This runs for every response, so non-2xx replies also hide progress and leave gameStatus
        // unchanged.
        window.showProgress(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(window.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        window.showProgress(false);
    }
}
