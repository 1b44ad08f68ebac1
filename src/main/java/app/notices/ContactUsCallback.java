/*
 * Receives the contact-details response for the ContactUs screen and copies it into that screen.
 * On a successful reply whose status is true, it reads seven string fields, shows them in seven
 * TextViews and then stores them in the screen fields that the click listeners read. With any
 * other status it only hides the progress indicator. A network failure shows a toast and hides the
 * progress indicator.
 */
package app.notices;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.common.ContactUs;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ContactUsCallback implements Callback<JsonObject> {
    public final ContactUs activity;

    /**
     * Holds the screen for three things: the views it fills, the fields it sets and the progress
     * control it updates.
     */
    public ContactUsCallback(ContactUs activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // showProgress(false) follows the toast, so the indicator is cleared on the failure path
        // as well.
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.activity.showProgress(false);
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        String status;
        String mobile1;
        String mobile2;
        String email;
        String whatsApp;
        String youtube;
        ContactUs orThrow;
        // Nothing below runs unless the response is successful. Otherwise only the log lines at the end
        // are printed.
        if (response.isSuccessful()) {
            // Prints the whole body before parsing, so the raw reply is visible even when the
            // status is not true.
            System.out.println(new StringBuilder("Contact Us: ").append(response.body()).toString());
            // get returns the JSON element, and its string form keeps the quotes, so replace
            // strips them: the element "true" becomes true. A missing body or key gives the text
            // null, which never equals true.
            String statusValue = String.valueOf(response.body() != null ? response.body().get("status") : null);
            status = statusValue.replace("\"", "");
            String msgValue = String.valueOf(response.body() != null ? response.body().get("msg") : null);
            msgValue.replace("\"", "");
            if (Intrinsics.areEqual(status, "true")) {
                // Each field goes through the same read-and-strip step. A missing key is stored as
                // the literal text null, not as an empty string.
                String mobile1Value = String.valueOf(response.body() != null ? response.body().get("mobile_1") : null);
                mobile1 = mobile1Value.replace("\"", "");
                String mobile2Value = String.valueOf(response.body() != null ? response.body().get("mobile_2") : null);
                mobile2 = mobile2Value.replace("\"", "");
                String emailValue = String.valueOf(response.body() != null ? response.body().get("email_1") : null);
                email = emailValue.replace("\"", "");
                String whatsAppValue = String.valueOf(response.body() != null ? response.body().get("whatsapp_no") : null);
                // whatsapp_no feeds the WhatsApp button, which builds smsto: and web URLs from it.
                // The quotes must be stripped first, so "12345" becomes 12345.
                whatsApp = whatsAppValue.replace("\"", "");
                String facebookValue = String.valueOf(response.body() != null ? response.body().get("facebook") : null);
                // facebook and instagram are kept as plain link text, and the click listeners
                // later parse them as URIs.
                String facebook = facebookValue.replace("\"", "");
                String instagramValue = String.valueOf(response.body() != null ? response.body().get("instagram") : null);
                String instagram = instagramValue.replace("\"", "");
                String youtubeValue = String.valueOf(response.body() != null ? response.body().get("youtube") : null);
                youtube = youtubeValue.replace("\"", "");
                // The views are checked in a fixed order. The first one still null throws
                // UninitializedPropertyAccessException; by then the earlier views have been
                // updated, but no field below has been assigned.
                TextView textView = this.activity.callNo1;
                if (textView != null) {
                    textView.setText(mobile1);
                    TextView emailIdView = this.activity.emailId;
                    if (emailIdView != null) {
                        emailIdView.setText(email);
                        TextView whatsAppNumberView = this.activity.whatsAppNumber;
                        if (whatsAppNumberView != null) {
                            whatsAppNumberView.setText(whatsApp);
                            TextView fbTextView = this.activity.fbText;
                            if (fbTextView != null) {
                                fbTextView.setText(facebook);
                                TextView instaTextView = this.activity.instaText;
                                if (instaTextView != null) {
                                    instaTextView.setText(instagram);
                                    TextView youtubeTextView = this.activity.youtubeText;
                                    if (youtubeTextView != null) {
                                        youtubeTextView.setText(youtube);
                                        TextView telegramNumberView = this.activity.telegramNumber;
                                        if (telegramNumberView != null) {
                                            // mobile_2 is shown as the Telegram number and also
                                            // stored as telegramNo. mobile_1 becomes both the call
                                            // label and callNo.
                                            telegramNumberView.setText(mobile2);
                                            // These fields feed the click listeners.
                                            // whatsAppMobileNumber, telegramNo and instagramUrl are
                                            // used by ContactClickListener; callNo and facebookUrl
                                            // are used by CallClickListener. facebookUrl takes the
                                            // facebook value, and instagramUrl takes the instagram
                                            // value.
                                            this.activity.whatsAppMobileNumber = whatsApp;
                                            this.activity.callNo = mobile1;
                                            this.activity.telegramNo = mobile2;
                                            this.activity.facebookUrl = facebook;
                                            this.activity.instagramUrl = instagram;
                                            this.activity.youtubeUrl = youtube;
                                            orThrow = this.activity;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("telegramTxt");
                                            orThrow = null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("ytbTxt");
                                        orThrow = null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("instaTxt");
                                    orThrow = null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fbTxt");
                                orThrow = null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("whatsAppNo");
                            orThrow = null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("emailid");
                        orThrow = null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("callnumber1");
                    orThrow = null;
                }
            } else {
                // A status other than true leaves the views and fields unchanged and only reaches
                // the progress call below.
                orThrow = this.activity;
            }
            // Both status branches of a successful reply reach this line. orThrow is null only
            // after a throw, so this call never sees null.
            orThrow.showProgress(false);
            return;
        }
        // errorBody, message and code describe the unsuccessful HTTP reply. They are only printed,
        // and the screen gets no toast.
        System.out.println(new StringBuilder("Unable Data ").append(response.errorBody()).toString());
        System.out.println("Unable Data 2 " + response.message());
        System.out.println("Unable Data 3 " + response.code());
    }
}
