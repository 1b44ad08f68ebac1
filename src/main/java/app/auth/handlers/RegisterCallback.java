package app.auth.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

public final class RegisterCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public RegisterCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            body = response.body();
            if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
                body = response.body();
                String userName = String.valueOf(body != null ? body.get("user_name") : null).replace("\"", "");
                body = response.body();
                String uniqueToken = String.valueOf(body != null ? body.get("unique_token") : null).replace("\"", "");
                body = response.body();
                String mobile = String.valueOf(body != null ? body.get("mobile") : null).replace("\"", "");
                body = response.body();
                String mobile_no = String.valueOf(body != null ? body.get("mobile_no") : null).replace("\"", "");
                this.signUp.getSessionManager().setLoggedIn(true);
                this.signUp.getSessionManager().setToken(uniqueToken);
                this.signUp.getSessionManager().setUserName(userName);
                this.signUp.getSessionManager().setMobile(mobile);
                this.signUp.getSessionManager().setMobileNo(mobile_no);
                Intent homeIntent = new Intent(this.signUp, Home.class);
                homeIntent.setFlags(268468224);
                this.signUp.startActivity(homeIntent);
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) msg, Toast.LENGTH_LONG).show();
            }

            this.signUp.showProgress(false);
        } else {
            Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.signUp.showProgress(false);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
