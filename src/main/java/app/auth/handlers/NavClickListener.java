/*
 * Routes SignUp's two clicks by kind; any kind other than 0 opens the dialer with the default
 * contact number.
 */
package app.auth.handlers;

import android.content.Intent;
import android.view.View;

import com.belsavel.RajlaxmiMatka.auth.Login;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

/** SignUp's "Login" link (0) back to the Login screen and its call row (1) to the dialer. */
public final class NavClickListener implements View.OnClickListener {
    public final SignUp signUp;
    public final int kind;

    public NavClickListener(SignUp signUp, int kind) {
        this.signUp = signUp;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            Intent intent = new Intent(signUp, Login.class);
            // CLEAR_TOP removes screens above an existing Login in the task. finish() also closes
            // SignUp, so pressing back does not return to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            signUp.startActivity(intent);
            signUp.finish();
        } else {
            LoginCallListener.dial(signUp, signUp.getDefaultContactNumber());
        }
    }
}
