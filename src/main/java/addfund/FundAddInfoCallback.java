/*
 * Handles the reply to the deposit-notice request. On a "true" status the notice text, stripped of
 * its JSON quotes, is stored on FundAdd; other statuses leave it unchanged. The progress indicator
 * is hidden on every reply, and a failed call adds a toast.
 */
package addfund;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reply of fetchInfo: the deposit notice, kept in FundAdd.message.
 */
public final class FundAddInfoCallback implements Callback<JsonObject> {
    public final FundAdd activity;

    public FundAddInfoCallback(FundAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String status = String.valueOf(body != null ? body.get("status") : null).replace("\"", "");
            if (status.equals("true")) {
                activity.setMessage(String.valueOf(body.get("message")).replace("\"", ""));
            }
        }
        // HTTP errors and false statuses reach this line without showing anything to the user.
        activity.setProgressVisible(false);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setProgressVisible(false);
    }
}
