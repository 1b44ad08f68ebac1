/*
 * Contact screen that fetches contact details on open and wires each contact card to a listener.
 * onCreate inflates the layout, binds every view field by id and blocks touches with
 * showProgress(true). It then starts the contact-details request, whose callback receives this
 * activity and so can use its public fields and showProgress. Three listener classes are shared
 * across the back button and the seven cards, and each instance is told apart by the integer
 * passed with the activity. The text and URL fields keep their constructor values, or null, until
 * something outside onCreate sets them.
 */
package com.belsavel.RajlaxmiMatka.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.network.ApiClient;

import app.notices.CallClickListener;
import app.notices.ContactBackListener;
import app.notices.ContactClickListener;
import app.notices.ContactUsCallback;

import com.belsavel.RajlaxmiMatka.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUs extends AppCompatActivity {
    /**
     * Starts as the literal string "null", like instagramUrl, facebookUrl and telegramText; the
     * other String fields start as Java null.
     */
    public String whatsAppText;
    public String whatsAppMobileNumber;
    public ImageView backBtn;
    public TextView callNo1;
    public CardView instaCard;
    public TextView emailId;
    public TextView instaText;
    /**
     * The layout must hold a RelativeLayout under this id, or the cast in onCreate throws.
     */
    public RelativeLayout progressBar;
    public TextView whatsAppNumber;
    public CardView callNo1Main;
    public CardView whatsAppNumberMain;
    public TextView fbText;
    public CardView ytbCard;
    public TextView telegramNumber;
    public CardView fbCard;
    public TextView youtubeText;
    public CardView telegramCard;
    public String instagramUrl;
    public String telegramText;
    /**
     * telegramNo, callNo, youtubeUrl, messageText and footerText get no value in this class and
     * stay null here.
     */
    public String telegramNo;
    public String callNo;
    public String youtubeUrl;
    public String facebookUrl;
    public String messageText;
    public String footerText;
    public CardView emailIdMain;

    /**
     * Four text fields get the string "null" up front; every view field stays null until onCreate
     * binds it.
     */
    public ContactUs() {
        this.whatsAppText = "null";
        this.instagramUrl = "null";
        this.facebookUrl = "null";
        this.telegramText = "null";
    }

    /**
     * Shows the overlay and sets FLAG_NOT_TOUCHABLE on true, or hides it and clears the flag on
     * false; the window ignores all touches between the two calls. It throws
     * UninitializedPropertyAccessException if called before onCreate binds progressBar.
     */
    public final void showProgress(boolean show) {
        if (show) {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                // This call always throws; the throw null after it only ends the branch for Java.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(View.VISIBLE);
            // Block touch input while loading
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            RelativeLayout relativeLayout = this.progressBar;
            if (relativeLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            relativeLayout.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Hides the title and action bar, inflates the layout, binds the views, starts the contact
     * request under the loading overlay and then attaches a click listener to the back button and
     * to each card.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Requested before super.onCreate and setContentView, because window features can't be
        // added once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        super.onCreate(bundle);
        // Inflating first is required: every findViewById below would return null otherwise, and
        // checkNotNullExpressionValue would throw with the id in its message.
        setContentView(R.layout.activity_contact_us);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("APP_KEY", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPreferences(\"APP_KEY\",0)");
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
        edit.apply();
        View backBtnView = findViewById(R.id.userbackbut);
        Intrinsics.checkNotNullExpressionValue(backBtnView, "findViewById(R.id.userbackbut)");
        this.backBtn = (ImageView) backBtnView;
        View whatsAppNumberView = findViewById(R.id.contact_whatappno);
        Intrinsics.checkNotNullExpressionValue(whatsAppNumberView, "findViewById(R.id.contact_whatappno)");
        this.whatsAppNumber = (TextView) whatsAppNumberView;
        View emailIdView = findViewById(R.id.contact_emailid);
        Intrinsics.checkNotNullExpressionValue(emailIdView, "findViewById(R.id.contact_emailid)");
        this.emailId = (TextView) emailIdView;
        View callNo1View = findViewById(R.id.contact_callno1);
        Intrinsics.checkNotNullExpressionValue(callNo1View, "findViewById(R.id.contact_callno1)");
        this.callNo1 = (TextView) callNo1View;
        View progressBarView = findViewById(R.id.progressbar2);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.progressbar2)");
        // progressbar2 must be a RelativeLayout here, whereas Login keeps the same id as a plain
        // View.
        this.progressBar = (RelativeLayout) progressBarView;
        View whatsAppNumberMainView = findViewById(R.id.contact_whatsappmain);
        Intrinsics.checkNotNullExpressionValue(whatsAppNumberMainView, "findViewById(R.id.contact_whatsappmain)");
        this.whatsAppNumberMain = (CardView) whatsAppNumberMainView;
        View emailIdMainView = findViewById(R.id.contact_emailidmain);
        Intrinsics.checkNotNullExpressionValue(emailIdMainView, "findViewById(R.id.contact_emailidmain)");
        this.emailIdMain = (CardView) emailIdMainView;
        View callNo1MainView = findViewById(R.id.contact_callno1main);
        Intrinsics.checkNotNullExpressionValue(callNo1MainView, "findViewById(R.id.contact_callno1main)");
        this.callNo1Main = (CardView) callNo1MainView;
        View telegramCardView = findViewById(R.id.telegram_card);
        Intrinsics.checkNotNullExpressionValue(telegramCardView, "findViewById(R.id.telegram_card)");
        this.telegramCard = (CardView) telegramCardView;
        View ytbCardView = findViewById(R.id.ytb_card);
        Intrinsics.checkNotNullExpressionValue(ytbCardView, "findViewById(R.id.ytb_card)");
        this.ytbCard = (CardView) ytbCardView;
        View fbCardView = findViewById(R.id.fb_card);
        Intrinsics.checkNotNullExpressionValue(fbCardView, "findViewById(R.id.fb_card)");
        this.fbCard = (CardView) fbCardView;
        View instaCardView = findViewById(R.id.insta_card);
        Intrinsics.checkNotNullExpressionValue(instaCardView, "findViewById(R.id.insta_card)");
        this.instaCard = (CardView) instaCardView;
        View telegramNumberView = findViewById(R.id.contact_telegram);
        Intrinsics.checkNotNullExpressionValue(telegramNumberView, "findViewById(R.id.contact_telegram)");
        this.telegramNumber = (TextView) telegramNumberView;
        View youtubeTextView = findViewById(R.id.contact_youtube);
        Intrinsics.checkNotNullExpressionValue(youtubeTextView, "findViewById(R.id.contact_youtube)");
        this.youtubeText = (TextView) youtubeTextView;
        View fbTextView = findViewById(R.id.contact_fb);
        Intrinsics.checkNotNullExpressionValue(fbTextView, "findViewById(R.id.contact_fb)");
        this.fbText = (TextView) fbTextView;
        View instaTextView = findViewById(R.id.contact_insta);
        Intrinsics.checkNotNullExpressionValue(instaTextView, "findViewById(R.id.contact_insta)");
        this.instaText = (TextView) instaTextView;
        // Touches are blocked before the request starts and stay blocked until showProgress(false)
        // runs.
        showProgress(true);
        // Uses the same two-key request body as the login screen, with no user data.
        JsonObject json = new JsonObject();
        json.addProperty("app_key", "YOUR_APP_KEY");
        json.addProperty("env_type", "Prod");
        // Builds a log line and prints it to standard output; nothing in the request depends on
        // it.
        StringBuilder sb = new StringBuilder();
        sb.append("Contact Us ");
        sb.append("https://app.example/");
        System.out.println(sb.toString());
        // ContactUsCallback is built with this activity, so the response handling can reach the
        // text fields and showProgress.
        ApiClient.getService().getContactDetails(json).enqueue(new ContactUsCallback(this));
        ImageView backButton = this.backBtn;
        if (backButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("backBtn");
            throw null;
        }
        // ContactBackListener is shared by the back button (0), the email card (1) and the YouTube
        // card (2); the integer is the only thing that distinguishes them.
        backButton.setOnClickListener(new ContactBackListener(this, 0));
        CardView whatsAppCard = this.whatsAppNumberMain;
        if (whatsAppCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppNumberMain");
            throw null;
        }
        // ContactClickListener serves the WhatsApp (0), Telegram (1) and Instagram (2) cards.
        whatsAppCard.setOnClickListener(new ContactClickListener(this, 0));
        CardView callCard = this.callNo1Main;
        if (callCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callNo1Main");
            throw null;
        }
        // CallClickListener serves the call card (0) and the Facebook card (1).
        callCard.setOnClickListener(new CallClickListener(this, 0));
        CardView emailCard = this.emailIdMain;
        if (emailCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailIdMain");
            throw null;
        }
        emailCard.setOnClickListener(new ContactBackListener(this, 1));
        CardView telegram = this.telegramCard;
        if (telegram == null) {
            Intrinsics.throwUninitializedPropertyAccessException("telegramCard");
            throw null;
        }
        telegram.setOnClickListener(new ContactClickListener(this, 1));
        CardView facebook = this.fbCard;
        if (facebook == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fbCard");
            throw null;
        }
        facebook.setOnClickListener(new CallClickListener(this, 1));
        CardView youtube = this.ytbCard;
        if (youtube == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ytbCard");
            throw null;
        }
        youtube.setOnClickListener(new ContactBackListener(this, 2));
        CardView instagram = this.instaCard;
        if (instagram == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instaCard");
            throw null;
        }
        instagram.setOnClickListener(new ContactClickListener(this, 2));
    }
}
