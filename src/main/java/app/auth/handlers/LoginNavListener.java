/*
 * Routes two Login clicks by kind. Kind 0 opens SignUp on top of Login, which stays underneath.
 * Any other kind opens WhatsApp with the number LoginContactsCallback stored in contactText.
 */
package app.auth.handlers;

import android.content.Intent;
import android.view.View;

import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

/** Login's "Sign up" link (0) and its WhatsApp row (1). */
public final class LoginNavListener implements View.OnClickListener {
    public final Login login;
    public final int kind;

    public LoginNavListener(Login login, int kind) {
        this.login = login;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            login.startActivity(new Intent(login, SignUp.class));
        } else {
            WhatsAppClickListener.openWhatsApp(login, login.contactText);
        }
    }
}
