/*
 * Fetches the main-market rates once in onCreate and shows them in rateList through RateAdapter.
 * From the request until its reply or failure, the whole window ignores touches. A reply that is
 * not 2xx or has no body only clears the progress. A status other than "true" shows the server's
 * msg instead of a list.
 */
package com.belsavel.RajlaxmiMatka.common;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.RateAdapter;
import app.network.ApiClient;
import app.ui.click.ClickHandler;

import com.belsavel.RajlaxmiMatka.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rates of the main markets: one row per game type, "value_1-value_2" (points paid per points bid).
 */
public final class GameRates extends AppCompatActivity {
    public ListView rateList;
    public ImageView backButton;
    public View progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        rateList = findViewById(R.id.game_rate_list);
        backButton = findViewById(R.id.userbackbut);
        progressBar = findViewById(R.id.progressbar2);
        backButton.setOnClickListener(new ClickHandler(this, 6));

        showProgress(true);
        JsonObject body = new JsonObject();
        body.addProperty("app_key", "YOUR_APP_KEY");
        body.addProperty("env_type", "Prod");
        ApiClient.getService().gameRates(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                showProgress(false);
                JsonObject reply = response.body();
                if (!response.isSuccessful() || reply == null) return;
                // Gson's toString keeps the quotes, so they are stripped; a missing key gives
                // "null" through String.valueOf.
                String status = String.valueOf(reply.get("status")).replace("\"", "");
                if (!status.equals("true")) {
                    Toast.makeText(getApplicationContext(), String.valueOf(reply.get("msg")).replace("\"", ""), Toast.LENGTH_LONG).show();
                    return;
                }
                JsonArray rates = reply.getAsJsonArray("game_rates");
                // Parallel arrays: names[i] belongs with values[i].
                String[] names = new String[rates.size()];
                String[] values = new String[rates.size()];
                for (int i = 0; i < rates.size(); i++) {
                    JsonObject rate = rates.get(i).getAsJsonObject();
                    names[i] = rate.get("name").getAsString();
                    // Example: value_1 "10" and value_2 "95" give "10-95".
                    values[i] = rate.get("value_1").getAsString() + "-" + rate.get("value_2").getAsString();
                }
                // The adapter is set only once every row has been built.
                rateList.setAdapter(new RateAdapter(GameRates.this, names, values));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                showProgress(false);
                Toast.makeText(getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
            }
        });
    }

    public final void showProgress(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            // Blocks every touch until showProgress(false) runs in a callback.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
