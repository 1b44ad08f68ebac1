package app.auth.handlers;

import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.auth.SignUp;

final public class ContactUsCallback2 implements bf.d_2<v6.o> {
    public final SignUp signUp;

    public ContactUsCallback2(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }
    @Override
    public final void a(bf.b_2<v6.o> call, z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            System.out.println((Object) androidx.activity.result.a_2.f("Contact Us: ").append(response.b).toString());
            v6.o body = response.b;
            String status = fe.i.A(String.valueOf(body != null ? body.k("status") : null), "\"", "");
            body = response.b;
            fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");

            if (yd.g_2.a(status, "true")) {
                body = response.b;
                String whatsappNo = fe.i.A(String.valueOf(body != null ? body.k("whatsapp_no") : null), "\"", "");
                signUp.placeholder = whatsappNo;
                this.signUp.showProgress(false);

            } else {
                this.signUp.showProgress(false);
            }

        } else {
            System.out.println((Object) androidx.activity.result.a_2.f("Unable Data ").append(response.c).toString());
            System.out.println((Object) ("Unable Data 2 " + response.a.q));
            System.out.println((Object) ("Unable Data 3 " + response.a.p));
        }
    }
    @Override
    public final void b(bf.b_2<v6.o> call, Throwable t) {
        Toast.makeText(this.signUp.getApplicationContext(), (CharSequence) "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
