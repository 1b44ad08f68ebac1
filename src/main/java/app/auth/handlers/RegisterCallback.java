/*
 * Handles the JSON reply to the sign-up request. On an HTTP success whose "status" reads true, it
 * stores the returned token, user name and both mobile fields in the session manager, marks the
 * user logged in and opens Home as a fresh task. Otherwise it toasts the server message or a
 * generic error. Every path, including a network failure, ends by hiding the SignUp progress
 * indicator.
 */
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
            // Each field is read with String.valueOf and its quotes are stripped, so the JSON
            // string "ok" becomes ok, while a missing field or null body becomes the text null.
            String msg = String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            // Only the exact text true passes, and both the JSON string "true" and the boolean
            // true print that way.
            if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
                String userName = String.valueOf(body != null ? body.get("user_name") : null).replace("\"", "");
                String uniqueToken = String.valueOf(body != null ? body.get("unique_token") : null).replace("\"", "");
                String mobile = String.valueOf(body != null ? body.get("mobile") : null).replace("\"", "");
                String mobile_no = String.valueOf(body != null ? body.get("mobile_no") : null).replace("\"", "");
                this.signUp.getSessionManager().setLoggedIn(true);
                this.signUp.getSessionManager().setToken(uniqueToken);
                this.signUp.getSessionManager().setUserName(userName);
                this.signUp.getSessionManager().setMobile(mobile);
                this.signUp.getSessionManager().setMobileNo(mobile_no);
                Intent homeIntent = new Intent(this.signUp, Home.class);
                // Clearing the task removes SignUp from the back stack, so Back from Home cannot
                // return to the form.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                this.signUp.startActivity(homeIntent);
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }

            this.signUp.showProgress(false);
        } else {
            Toast.makeText(this.signUp.getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
            this.signUp.showProgress(false);
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
