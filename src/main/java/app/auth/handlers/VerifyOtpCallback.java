package app.auth.handlers;

import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.auth.SignUp;

public final class VerifyOtpCallback implements bf.d_2<v6.o> {
    public final SignUp signUp;

    public VerifyOtpCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void a(bf.b_2<v6.o> call, z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            v6.o body = response.b;
            String status = fe.i.A(String.valueOf(body != null ? body.k("status") : null), "\"", "");
            body = response.b;
            String otp = fe.i.A(String.valueOf(body != null ? body.k("otp") : null), "\"", "");
            body = response.b;
            String msg = fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");
            if (yd.g_2.a(status, "true")) {
                this.signUp.draftText = otp;
                this.signUp.spareText.setText(otp);
                Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) androidx.activity.result.a_2.d("", msg), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) "Something Went Wrong!", Toast.LENGTH_LONG).show();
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
