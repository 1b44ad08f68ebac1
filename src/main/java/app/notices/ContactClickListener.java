/*
 * Routes a click on a contact row to a messaging app or a link for the ContactUs screen, reading
 * the contact fields from that screen when the click happens. Index 0 tries WhatsApp, then its
 * business variant, then a web link. Index 1 opens a Telegram client if one is installed and a web
 * page otherwise. Other values open the Instagram URL and show a toast when nothing can handle it.
 */
package app.notices;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.common.ContactUs;

import kotlin.jvm.internal.Intrinsics;

/**
 * index picks the action. 0 messages whatsAppMobileNumber, 1 opens telegramNo, and any other value
 * opens instagramUrl as a link.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final int index;
    public final ContactUs contactUs;

    public ContactClickListener(ContactUs contactUs, int index) {
        this.index = index;
        this.contactUs = contactUs;
    }

    @Override
    public final void onClick(View view) {
        Intent telegramIntent;
        switch (this.index) {
            case 0:
                ContactUs whatsAppContact = this.contactUs;
                Intrinsics.checkNotNullParameter(whatsAppContact, "this$0");
                StringBuilder smsBuilder = new StringBuilder().append("smsto:");
                String mobileNumber = whatsAppContact.whatsAppMobileNumber;
                String webNumber = null;
                // The number comes from ContactUsCallback. A null value throws
                // UninitializedPropertyAccessException before any intent is started.
                if (mobileNumber == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("whatsAppMobileNumber");
                    mobileNumber = null;
                }
                // For number 12345 this yields smsto:12345. It is sent with ACTION_SENDTO, so only
                // apps that handle that scheme match.
                Uri whatsAppUri = Uri.parse(smsBuilder.append(mobileNumber).toString());
                Intent sendIntent = new Intent("android.intent.action.SENDTO", whatsAppUri);
                sendIntent.setPackage("com.whatsapp");
                // resolveActivity returns null when the pinned package is not installed or cannot
                // take this intent, and that null drives the fallbacks below.
                boolean notResolved = sendIntent.resolveActivity(whatsAppContact.getPackageManager()) == null;
                if (notResolved) {
                    StringBuilder businessBuilder = new StringBuilder("smsto:");
                    String businessNumber = whatsAppContact.whatsAppMobileNumber;
                    if (businessNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("whatsAppMobileNumber");
                        businessNumber = null;
                    }
                    Uri businessUri = Uri.parse(businessBuilder.append(businessNumber).toString());
                    sendIntent = new Intent("android.intent.action.SENDTO", businessUri);
                    // The second attempt pins the business variant of the app and reuses the same
                    // smsto URI.
                    sendIntent.setPackage("com.whatsapp.w4b");
                    if (sendIntent.resolveActivity(whatsAppContact.getPackageManager()) == null) {
                        StringBuilder webLinkBuilder = new StringBuilder("https://api.whatsapp.com/send?phone=");
                        String number = whatsAppContact.whatsAppMobileNumber;
                        if (number == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("whatsAppMobileNumber");
                        } else {
                            webNumber = number;
                        }
                        String webLink = webLinkBuilder.append(webNumber).toString();
                        Intent browserIntent = new Intent("android.intent.action.VIEW");
                        browserIntent.setData(Uri.parse(webLink));
                        sendIntent = browserIntent;
                    }
                    // The fallback intents start directly. Only the first-package intent below is
                    // wrapped in a chooser, and that chooser has an empty title.
                    whatsAppContact.startActivity(sendIntent);
                    return;
                }
                whatsAppContact.startActivity(Intent.createChooser(sendIntent, ""));
                return;
            case 1:
                ContactUs telegramContact = this.contactUs;
                Intrinsics.checkNotNullParameter(telegramContact, "this$0");
                try {
                    // getPackageInfo throws NameNotFoundException when a package is absent, so the
                    // catch blocks serve as the not-installed test. The main client is checked
                    // first, then the alternative one.
                    telegramContact.getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                } catch (Exception e) {
                    try {
                        telegramContact.getPackageManager().getPackageInfo("org.thunderdog.challegram", 0);
                    } catch (Exception e2) {
                        // No Telegram client installed: open the web link instead
                        telegramIntent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://www.telegram.me/").append(telegramContact.telegramNo).toString()));
                        telegramContact.startActivity(telegramIntent);
                        return;
                    }
                }
                try {
                    telegramIntent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + telegramContact.telegramNo));
                } catch (Exception e) {
                    telegramIntent = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("http://www.telegram.me/").append(telegramContact.telegramNo).toString()));
                }
                telegramContact.startActivity(telegramIntent);
                return;
            default:
                ContactUs linkContact = this.contactUs;
                Intrinsics.checkNotNullParameter(linkContact, "this$0");
                // When nothing can view this URI (no link in the reply), a toast says so.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkContact.instagramUrl));
                try {
                    linkContact.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(linkContact, "No app found to open this link", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}
