package app.auth.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsavel.RajlaxmiMatka.auth.ForgotPuranaPassword;
import com.belsavel.RajlaxmiMatka.auth.Login;

/** Login's "Forgot password" link (0) and its call row (1), which opens the dialer. */
public final class LoginCallListener implements View.OnClickListener {
    public final Login login;
    public final int kind;

    public LoginCallListener(Login login, int kind) {
        this.login = login;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            login.startActivity(new Intent(login, ForgotPuranaPassword.class));
        } else {
            dial(login, login.callNumber.getText().toString());
        }
    }

    /** The dialer with number filled in (DIAL needs no call permission). */
    public static void dial(Activity activity, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
