package app.home.listeners;

import android.widget.Toast;

import coroutine.Call;
import coroutine.Callback;
import coroutine.Response;

import com.belsavel.RajlaxmiMatka.Home;

import v6.JsonObject;
import yd.Intrinsics;

/**
 * Loads transfer limits into Home, showing a toast when the connection fails or the server reports
 * failure.
 */
public final class FundTransferCallback implements Callback<JsonObject> {
    public final Home home;

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable th) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(th, "t");
        Toast.makeText(this.home.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();

        this.home.showProgress(false);
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> apiResponse) {
        // If this check fails, the method returns at once: no toast is shown and showProgress is
        // not called.
        if (!androidx.activity.result.a_2.l(call, "call", apiResponse, "response")) {
            return;
        }
        // Values arrive as JSON literals, so the surrounding quotes are stripped.
        JsonObject jsonObjectHeaders = apiResponse.b;
        // With no body, String.valueOf(null) gives "null". That never equals "true", so the else
        // branch shows "null" as the message.
        String string2 = String.valueOf(jsonObjectHeaders != null ? jsonObjectHeaders.k("status") : null);
        String str1 = "\"";
        String string = fe.i.A(string2, "\"", "");
        JsonObject jsonObjectHeaders2 = apiResponse.b;
        String message = fe.i.A(String.valueOf(jsonObjectHeaders2 != null ? jsonObjectHeaders2.k("msg") : null), str1, "");
        if (Intrinsics.areEqual(string, "true")) {
            JsonObject jsonObjectHeaders3 = apiResponse.b;
            fe.i.A(String.valueOf(jsonObjectHeaders3 != null ? jsonObjectHeaders3.k("wallet_amt") : null), str1, "");
            JsonObject jsonObjectMinTransfer = apiResponse.b;
            String minTransfer = fe.i.A(String.valueOf(jsonObjectMinTransfer != null ? jsonObjectMinTransfer.k("min_transfer") : null), str1, "");
            JsonObject jsonObjectMaxTransfer = apiResponse.b;
            String maxTransfer = fe.i.A(String.valueOf(jsonObjectMaxTransfer != null ? jsonObjectMaxTransfer.k("max_transfer") : null), str1, "");
            JsonObject jsonObjectMinWithdraw = apiResponse.b;
            fe.i.A(String.valueOf(jsonObjectMinWithdraw != null ? jsonObjectMinWithdraw.k("min_withdrawal") : null), str1, "");
            JsonObject jsonObjectMaxWithdraw = apiResponse.b;
            fe.i.A(String.valueOf(jsonObjectMaxWithdraw != null ? jsonObjectMaxWithdraw.k("max_withdrawal") : null), str1, "");
            Home home = this.home;
            // min_transfer is stored in lastResultMessage and max_transfer in lastOpenResult, both
            // as strings. For example, a reply of "min_transfer":"100" stores 100.
            home.lastResultMessage = minTransfer;
            home.lastOpenResult = maxTransfer;
        } else {
            Toast.makeText(this.home.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }

       // Progress is hidden after both the success and the error message paths.
       this.home.showProgress(false);
    }



    public FundTransferCallback(Home home2) {
        this.home = home2;

    }
}
