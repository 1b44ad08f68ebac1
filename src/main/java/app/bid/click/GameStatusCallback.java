package app.bid.click;

import coroutine.Call;
import coroutine.Callback;
import coroutine.Response;

import com.belsavel.RajlaxmiMatka.bid.BidScreen;

import v6.JsonObject;

import yd.Intrinsics;

/**
 * Stores the game_status text on the screen. Failures are ignored and the previous status stays.
 */
public final class GameStatusCallback implements Callback<JsonObject> {
    public final BidScreen screen;

    public GameStatusCallback(BidScreen bidScreen) {
        this.screen = bidScreen;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Intrinsics.f(call, "call");
        Intrinsics.f(th, "t");
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> r) {
        if (androidx.activity.result.a_2.l(call, "call", r, "response")) {
            JsonObject jsonObject = r.body;
            // A missing body or key gives the string "null", which callers see as an ordinary
            // status value.
            String gameStatus = fe.i.A(String.valueOf(jsonObject != null ? jsonObject.k("game_status") : null), "\"", "");
            BidScreen bidScreen = this.screen;
            bidScreen.gameStatus = gameStatus;
        }
    }
}
