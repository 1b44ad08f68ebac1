/*
 * Stores the server's "game_status" value, with quotes stripped, on BidScreen's CheckMyGameStatus
 * field after a successful HTTP reply. Unsuccessful replies and transport failures leave that
 * field unchanged and show nothing to the user.
 */
package app.bid.click;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class GameStatusCallback implements Callback<JsonObject> {
    public final BidScreen screen;

    public GameStatusCallback(BidScreen bidScreen) {
        this.screen = bidScreen;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject jsonObject = response.body();
            // A missing body or field stores the text "null" rather than a Java null, so readers
            // of the field never see null from this path.
            String gameStatus = String.valueOf(jsonObject != null ? jsonObject.get("game_status") : null).replace("\"", "");
            this.screen.CheckMyGameStatus = gameStatus;
        }
    }
}
