/*
 * Answers the buttons of confirmation dialogs shown from Home: kind 0 forwards a back press, and
 * any other kind logs the user out and returns to Login. The index of the pressed button is
 * ignored, so every button that uses this listener does the same thing.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.auth.Login;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDialogClickListener implements android.content.DialogInterface.OnClickListener {
    public final Home home;
    public final int kind; // 0=back press,other=logout

    public HomeDialogClickListener(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (kind) {
            case 0: {
                ComponentActivity activity = home;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher lets any registered back callbacks handle the press
                // before default back handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.getSession().setLoggedIn(false);
                home.getDrawerLayout().closeDrawers();
                Intent intent = new Intent(home, Login.class);
                // NEW_TASK together with CLEAR_TASK clears the task before Login starts, and
                // finishAffinity finishes Home and the activities below it in its task, so back
                // cannot return to Home.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                home.startActivity(intent);
                home.finishAffinity();
                break;
            }
        }
    }
}
