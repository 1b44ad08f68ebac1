/*
 * One listener class serves several ContactUs views. The index fixed at construction picks the
 * action, and the targets are read from the screen at click time.
 */
package app.notices;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsavel.RajlaxmiMatka.common.ContactUs;

/**
 * index 0 goes back, 1 writes a mail to the shown email address, any other value opens youtubeUrl.
 */
public final class ContactBackListener implements View.OnClickListener {
    public final ContactUs contactUs;
    public final int index;

    public ContactBackListener(ContactUs contactUs, int index) {
        this.contactUs = contactUs;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                contactUs.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // ACTION_SENDTO with a mailto: URI is offered only to mail apps; the address is
                // the email view's current text.
                contactUs.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contactUs.emailId.getText())));
                return;
            default:
                contactUs.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactUs.youtubeUrl)));
        }
    }
}
