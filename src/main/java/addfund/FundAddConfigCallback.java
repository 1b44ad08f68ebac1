/*
 * Handles the server's reply to the deposit-settings request. On a "true" status it stores the
 * minimum and maximum amounts on FundAdd; on any other status it shows the server's message in a
 * red snackbar. The progress indicator is hidden after every reply and after a failed call.
 */
package addfund;

import android.graphics.Color;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of fetchSettings: the deposit limits that FundAdd's proceed button (ClickHandler code 0)
 * checks the amount against, as Min_amt and Max_amt.
 */
public final class FundAddConfigCallback implements Callback<JsonObject> {
    public final FundAdd activity;

    public FundAddConfigCallback(FundAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            // Gson's toString of a string element keeps its quotes, so they are stripped here. A
            // missing body or field becomes the text "null", which never equals "true".
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            if (status.equals("true")) {
                // The limits are stored as text. For example, the JSON value "500" prints as
                // "\"500\"" and is stored as "500".
                activity.setMin_amt(String.valueOf(body.get("min_amt")).replace("\"", ""));
                activity.setMax_amt(String.valueOf(body.get("max_amt")).replace("\"", ""));
            } else {
                activity.showSnackbar(Color.RED, String.valueOf(body != null ? body.get("msg") : null).replace("\"", ""));
            }
        }
        // This is reached for HTTP errors too, so a non-2xx reply also clears the spinner.
        activity.setProgressVisible(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Network and conversion failures show fixed text and leave both limits as they were.
        Toast.makeText(activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setProgressVisible(false);
    }
}
