package app.notices;

import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.a_2;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.common.ContactUs;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the contact screen from the server reply and stores the values the click listeners later
 * open.
 */
public final class ContactUsCallback implements Callback<JsonObject> {
    public final ContactUs activity;

    public ContactUsCallback(ContactUs activity) {
        this.activity = activity;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", 1).show();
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
        // Nothing below runs unless a_2.l returns true. Otherwise only the log lines at the end
        // are printed.
        if (a_2.l(call, "call", response, "response")) {
            System.out.println((Object) a_2.f("Contact Us: ").append(response.b).toString());
            // String.valueOf turns a missing key into the text "null". Absent fields therefore
            // never throw here but carry "null" onward.
            String statusValue = String.valueOf(response.b != null ? response.b.get("status") : null);
            status = fe.i.A(statusValue, "\"", "");
            String msgValue = String.valueOf(response.b != null ? response.b.get("msg") : null);
            fe.i.A(msgValue, "\"", "");
            // Only a status of exactly "true" fills the screen. Any other value just hides the
            // progress indicator.
            if (Intrinsics.areEqual(status, "true")) {
                String mobile1Value = String.valueOf(response.b != null ? response.b.get("mobile_1") : null);
                mobile1 = fe.i.A(mobile1Value, "\"", "");
                String mobile2Value = String.valueOf(response.b != null ? response.b.get("mobile_2") : null);
                mobile2 = fe.i.A(mobile2Value, "\"", "");
                String emailValue = String.valueOf(response.b != null ? response.b.get("email_1") : null);
                email = fe.i.A(emailValue, "\"", "");
                String whatsAppValue = String.valueOf(response.b != null ? response.b.get("whatsapp_no") : null);
                whatsApp = fe.i.A(whatsAppValue, "\"", "");
                String facebookValue = String.valueOf(response.b != null ? response.b.get("facebook") : null);
                String facebook = fe.i.A(facebookValue, "\"", "");
                String instagramValue = String.valueOf(response.b != null ? response.b.get("instagram") : null);
                String instagram = fe.i.A(instagramValue, "\"", "");
                String youtubeValue = String.valueOf(response.b != null ? response.b.get("youtube") : null);
                youtube = fe.i.A(youtubeValue, "\"", "");
                // Views are filled in this order. The first one still unset throws, which leaves
                // the earlier views updated and none of the activity's fields changed.
                TextView textView = this.activity.callnumber1;
                if (textView != null) {
                    textView.setText(mobile1);
                    TextView textView2 = this.activity.emailid;
                    if (textView2 != null) {
                        textView2.setText(email);
                        TextView textView3 = this.activity.whatsAppNo;
                        if (textView3 != null) {
                            textView3.setText(whatsApp);
                            TextView textView4 = this.activity.fbTxt;
                            if (textView4 != null) {
                                textView4.setText(facebook);
                                TextView textView5 = this.activity.instaTxt;
                                if (textView5 != null) {
                                    textView5.setText(instagram);
                                    TextView textView6 = this.activity.ytbTxt;
                                    if (textView6 != null) {
                                        textView6.setText(youtube);
                                        TextView textView7 = this.activity.telegramTxt;
                                        if (textView7 != null) {
                                            textView7.setText(mobile2);
                                            // These fields feed the click listeners.
                                            // whatsAppMobileNumber, telegramNo and emailText are
                                            // used by ContactClickListener; callNo and callText
                                            // are used by CallClickListener. callText takes the
                                            // facebook value, and emailText takes the instagram
                                            // value.
                                            this.activity.whatsAppMobileNumber = whatsApp;
                                            this.activity.callNo = mobile1;
                                            this.activity.telegramNo = mobile2;
                                            this.activity.callText = facebook;
                                            this.activity.emailText = instagram;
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
                // A non-true status leaves every view and field as it was.
                orThrow = this.activity;
                int requestCode = ContactUs.REQUEST_CODE;
            }
            // orThrow is null only after an exception has already been thrown, so this call always
            // reaches the activity.
            orThrow.showProgress(false);
            return;
        }
        System.out.println((Object) a_2.f("Unable Data ").append(response.c).toString());
        System.out.println((Object) ("Unable Data 2 " + response.a.q));
        System.out.println((Object) ("Unable Data 3 " + response.a.p));
    }
}
