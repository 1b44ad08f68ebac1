package app.auth.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsavel.RajlaxmiMatka.auth.SignUp;

/**
 * SignUp's WhatsApp icon (0) and WhatsApp row (1): both open a chat with the WhatsApp number the
 * contact details gave (SignUp.whatsAppNumber).
 */
public final class WhatsAppClickListener implements View.OnClickListener {
    public final SignUp signUp;
    public final int kind;

    public WhatsAppClickListener(SignUp signUp, int kind) {
        this.signUp = signUp;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        openWhatsApp(signUp, signUp.whatsAppNumber);
    }

    /**
     * A chat with number in WhatsApp; if it is not installed, in WhatsApp Business; if neither is,
     * the web link in a browser.
     */
    public static void openWhatsApp(Activity activity, String number) {
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        sendIntent.setPackage("com.whatsapp");
        if (sendIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(Intent.createChooser(sendIntent, ""));
            return;
        }
        sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        sendIntent.setPackage("com.whatsapp.w4b");
        if (sendIntent.resolveActivity(activity.getPackageManager()) == null) {
            sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        }
        activity.startActivity(sendIntent);
    }
}
