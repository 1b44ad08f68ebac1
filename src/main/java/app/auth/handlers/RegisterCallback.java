package app.auth.handlers;

import android.content.Intent;
import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

public final class RegisterCallback implements bf.d_2<v6.o> {
    public final SignUp signUp;

    public RegisterCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void a(bf.b_2<v6.o> call, z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            v6.o body = response.b;
            String msg = fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");
            body = response.b;
            if (androidx.activity.result.a_2.m(body != null ? body.k("status") : null, "\"", "", "true")) {
                body = response.b;
                String userName = fe.i.A(String.valueOf(body != null ? body.k("user_name") : null), "\"", "");
                body = response.b;
                String uniqueToken = fe.i.A(String.valueOf(body != null ? body.k("unique_token") : null), "\"", "");
                body = response.b;
                String mobile = fe.i.A(String.valueOf(body != null ? body.k("mobile") : null), "\"", "");
                body = response.b;
                String mobile_no = fe.i.A(String.valueOf(body != null ? body.k("mobile_no") : null), "\"", "");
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
        }
    }

    @Override
    public final void b(bf.b_2<v6.o> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
