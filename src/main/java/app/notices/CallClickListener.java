/*
 * Handles a click on a contact row by starting an activity from the ContactUs screen it holds. The
 * action depends on the index fixed at construction. It reads callNo or facebookUrl from that
 * screen when the click happens, so it uses whatever values the screen holds at that moment.
 */
package app.notices;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belsavel.RajlaxmiMatka.common.ContactUs;

import kotlin.jvm.internal.Intrinsics;

/**
 * index 0 opens the dialer for callNo. Any other value opens facebookUrl as a link.
 */
public final class CallClickListener implements View.OnClickListener {
    public final int index;
    public final ContactUs contactUs;

    public CallClickListener(ContactUs contactUs, int index) {
        this.index = index;
        this.contactUs = contactUs;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ContactUs dialContact = this.contactUs;
                Intrinsics.checkNotNullParameter(dialContact, "this$0");
                String number = dialContact.callNo;
                // callNo is filled in by ContactUsCallback. If it is still null, the click throws
                // UninitializedPropertyAccessException instead of opening the dialer.
                if (number == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("callNo");
                    number = null;
                }
                Intent intent = new Intent("android.intent.action.DIAL");
                // For callNo 12345 the data URI is tel:12345. ACTION_DIAL only fills in the dialer
                // and does not place the call.
                intent.setData(Uri.parse("tel:" + number));
                dialContact.startActivity(intent);
                return;
            default:
                ContactUs linkContact = this.contactUs;
                Intrinsics.checkNotNullParameter(linkContact, "this$0");
                Intent facebookIntent = new Intent("android.intent.action.VIEW", Uri.parse(linkContact.facebookUrl));
                linkContact.startActivity(facebookIntent);
                return;
        }
    }
}
