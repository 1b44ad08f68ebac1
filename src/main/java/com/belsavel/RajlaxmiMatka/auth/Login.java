/*
 * Entry screen that either sends an already-logged-in user straight to the security PIN screen or
 * builds the login form. In the logged-out path, onCreate binds every view to a field and fills
 * the contact rows from contactText and telegramText. It then attaches the shared listener classes
 * and starts a contact-details request while showProgress(true) blocks touches. The listener and
 * callback objects all receive this activity, so they reach its public fields and getters such as
 * getPasswordET and getSession. Those getters throw UninitializedPropertyAccessException when
 * their field was never set, which is the case for every view field on the logged-in path.
 */
package com.belsavel.RajlaxmiMatka.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.auth.handlers.LoginButtonListener;
import app.auth.handlers.LoginCallListener;
import app.auth.handlers.LoginContactsCallback;
import app.auth.handlers.LoginNavListener;

import app.network.ApiClient;

import app.session.Session;

import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.SecurityPinWaliScreen;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class Login extends AppCompatActivity {
    /**
     * Shown in both the WhatsApp and call number views; it starts as the literal four-letter
     * string "null", which is what onCreate displays.
     */
    public String contactText;
    /**
     * Text for the Telegram number view, also starting as the string "null".
     */
    public String telegramText;
    public TextView whatsAppNumber;
    public ImageView whatsBtn;
    public Session session;
    public TextView callNumber;
    public TextView telegramNumber;
    public LinearLayout whatsLinear, callLinear, telegramLinear;
    public EditText phoneEditText;
    /**
     * Set to an empty string only in the logged-out path of onCreate; it stays null when the
     * activity forwards to the PIN screen.
     */
    public String userPhone;
    public ShowHidePasswordEditText passwordET;
    public Button loginBT;
    public TextView signUpTV, forgotPasswordTV;
    /**
     * Accepts any View, unlike the RelativeLayout that other screens use for the same id; it is
     * assigned only through setProgressBar.
     */
    public View progressBar;

    /**
     * Only the two text fields get values up front; every view field stays null until onCreate
     * binds it.
     */
    public Login() {
        this.contactText = "null";
        this.telegramText = "null";
    }

    /**
     * Toggles the loading overlay and whether the window accepts touches. With true the bar is
     * shown and FLAG_NOT_TOUCHABLE is set, so no view responds until a later call with false hides
     * the bar and clears the flag. Calling it before onCreate binds progressBar throws
     * UninitializedPropertyAccessException.
     */
    public final void showProgress(boolean show) {
        if (show) {
            View view = this.progressBar;
            if (view == null) {
                // This call always throws, so the throw null after it is never reached and only
                // ends the branch for Java.
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            view.setVisibility(View.VISIBLE);
            // Block touch input while loading
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            View view = this.progressBar;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                throw null;
            }
            view.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Sets up the window, then splits on session state: logged-in users leave for the PIN screen,
     * and everyone else gets the login form and a contact-details request.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        // Title removal is requested before super.onCreate and setContentView, because window
        // features must be set before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        super.onCreate(bundle);
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        // Created before the login check because isLoggedIn and the extras below read from it.
        this.session = new Session(applicationContext, 6);
        // A user already logged in only confirms the security PIN ("Direct"), which opens Home.
        if (this.session.isLoggedIn()) {
            // The extras carry the session's user name, unique token and mobile under these exact
            // keys; the receiving screen must read the same key strings.
            Intent pinIntent = new Intent(this, SecurityPinWaliScreen.class);
            pinIntent.putExtra("calling_activity", "Direct");
            pinIntent.putExtra("user_name", this.session.userName());
            pinIntent.putExtra("unique_token", this.session.getUniqueToken());
            pinIntent.putExtra("mobile", this.session.getMobile());
            startActivity(pinIntent);
            // finish removes Login from the back stack, and the return skips setContentView, so
            // none of the view fields below are bound on this path.
            finish();
            return;
        }
        this.userPhone = "";
        // The layout must be inflated before any findViewById call; otherwise each lookup returns
        // null and checkNotNullExpressionValue throws with the id in its message.
        setContentView(R.layout.activity_login);
        View whatsAppNumberText = findViewById(R.id.whatsAppNumber);
        Intrinsics.checkNotNullExpressionValue(whatsAppNumberText, "findViewById(R.id.whatsAppNumber)");
        // Each cast throws ClassCastException if the layout's view has another type, for example
        // if whatsAppNumber were not a TextView.
        this.whatsAppNumber = (TextView) whatsAppNumberText;
        View whatsBtnView = findViewById(R.id.whatsBtn);
        Intrinsics.checkNotNullExpressionValue(whatsBtnView, "findViewById(R.id.whatsBtn)");
        this.whatsBtn = (ImageView) whatsBtnView;
        View callNumberText = findViewById(R.id.callNumber);
        Intrinsics.checkNotNullExpressionValue(callNumberText, "findViewById(R.id.callNumber)");
        this.callNumber = (TextView) callNumberText;
        View telegramNumberText = findViewById(R.id.telegramNumber);
        Intrinsics.checkNotNullExpressionValue(telegramNumberText, "findViewById(R.id.telegramNumber)");
        this.telegramNumber = (TextView) telegramNumberText;
        View whatsLinearView = findViewById(R.id.whatsLinear);
        Intrinsics.checkNotNullExpressionValue(whatsLinearView, "findViewById(R.id.whatsLinear)");
        this.whatsLinear = (LinearLayout) whatsLinearView;
        View callLinearView = findViewById(R.id.callLinear);
        Intrinsics.checkNotNullExpressionValue(callLinearView, "findViewById(R.id.callLinear)");
        this.callLinear = (LinearLayout) callLinearView;
        View telegramLinearView = findViewById(R.id.telegramLinear);
        Intrinsics.checkNotNullExpressionValue(telegramLinearView, "findViewById(R.id.telegramLinear)");
        this.telegramLinear = (LinearLayout) telegramLinearView;
        View signUpView = findViewById(R.id.loginSignUpTV);
        Intrinsics.checkNotNullExpressionValue(signUpView, "findViewById(R.id.loginSignUpTV)");
        this.signUpTV = (TextView) signUpView;
        View loginButtonView = findViewById(R.id.loginLoginBT);
        Intrinsics.checkNotNullExpressionValue(loginButtonView, "findViewById(R.id.loginLoginBT)");
        this.loginBT = (Button) loginButtonView;
        View forgotPasswordView = findViewById(R.id.loginForgotPassword);
        Intrinsics.checkNotNullExpressionValue(forgotPasswordView, "findViewById(R.id.loginForgotPassword)");
        this.forgotPasswordTV = (TextView) forgotPasswordView;
        View progressBarView = findViewById(R.id.progressbar2);
        Intrinsics.checkNotNullExpressionValue(progressBarView, "findViewById(R.id.progressbar2)");
        // Goes through setProgressBar, which rejects null, rather than assigning the field
        // directly like the other views.
        setProgressBar(progressBarView);
        View phoneView = findViewById(R.id.login_user_phone);
        Intrinsics.checkNotNullExpressionValue(phoneView, "findViewById(R.id.login_user_phone)");
        this.phoneEditText = (EditText) phoneView;
        View passwordView = findViewById(R.id.loginUserPassword);
        Intrinsics.checkNotNullExpressionValue(passwordView, "findViewById(R.id.loginUserPassword)");
        // The layout must hold a ShowHidePasswordEditText here, since both this cast and
        // getPasswordET depend on that type.
        this.passwordET = (ShowHidePasswordEditText) passwordView;
        TextView whatsAppNumberView = this.whatsAppNumber;
        if (whatsAppNumberView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsAppNumber");
            throw null;
        }
        // Both the WhatsApp and call views show contactText, which here is still the constructor's
        // "null" string.
        whatsAppNumberView.setText(this.contactText);
        TextView callNumberView = this.callNumber;
        if (callNumberView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callNumber");
            throw null;
        }
        callNumberView.setText(this.contactText);
        TextView telegramNumberView = this.telegramNumber;
        if (telegramNumberView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("telegramNumber");
            throw null;
        }
        telegramNumberView.setText(this.telegramText);
        LinearLayout whatsRow = this.whatsLinear;
        if (whatsRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsappLinear");
            throw null;
        }
        // LoginNavListener, LoginCallListener and LoginButtonListener are each reused for several
        // views and are told apart only by the integer. For example, LoginButtonListener gets 2
        // for the Telegram row, 0 for whatsBtn and 1 for loginBT.
        whatsRow.setOnClickListener(new LoginNavListener(this, 1));
        LinearLayout callRow = this.callLinear;
        if (callRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callLinear");
            throw null;
        }
        callRow.setOnClickListener(new LoginCallListener(this, 1));
        LinearLayout telegramRow = this.telegramLinear;
        if (telegramRow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("telegramLinear");
            throw null;
        }
        telegramRow.setOnClickListener(new LoginButtonListener(this, 2));
        // Touches are blocked before the request starts, and only a later showProgress(false)
        // reopens the window, so the screen stays unresponsive until then.
        showProgress(true);
        // The request body carries only app_key and env_type; no user input is sent.
        JsonObject json = new JsonObject();
        json.addProperty("app_key", "YOUR_APP_KEY");
        json.addProperty("env_type", "Prod");
        System.out.println("Contact Us https://app.example/");
        // The callback is constructed with this activity, which gives it access to the public
        // fields, such as contactText and the number views, and to showProgress.
        ApiClient.getService().getContactDetails(json).enqueue(new LoginContactsCallback(this));
        // All of the attached watcher's callbacks are empty, so edits to the password field
        // trigger no code through it.
        getPasswordET().addTextChangedListener(new EmptyTextWatcher());
        ImageView imageView = this.whatsBtn;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("whatsBtn");
            throw null;
        }
        imageView.setOnClickListener(new LoginButtonListener(this, 0));
        TextView signUp = this.signUpTV;
        if (signUp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signUpTV");
            throw null;
        }
        signUp.setOnClickListener(new LoginNavListener(this, 0));
        TextView forgotPassword = this.forgotPasswordTV;
        if (forgotPassword == null) {
            Intrinsics.throwUninitializedPropertyAccessException("forgotPasswordTV");
            throw null;
        }
        forgotPassword.setOnClickListener(new LoginCallListener(this, 0));
        Button button = this.loginBT;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginBT");
            throw null;
        }
        // The login button is wired last, after showProgress(true) has already blocked touches.
        button.setOnClickListener(new LoginButtonListener(this, 1));
    }

    /**
     * Returns the bound password field. It throws UninitializedPropertyAccessException before
     * onCreate binds the field, and also on the logged-in path that finishes early.
     */
    public final ShowHidePasswordEditText getPasswordET() {
        ShowHidePasswordEditText showHidePasswordEditText = this.passwordET;
        if (showHidePasswordEditText != null) {
            return showHidePasswordEditText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passwordET");
        throw null;
    }

    /**
     * checkNotNullParameter throws on a null view, so this setter can only store a real view in
     * progressBar.
     */
    public final void setProgressBar(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.progressBar = view;
    }

    /**
     * Returns the Session created in onCreate; before onCreate has run, it throws instead of
     * returning null.
     */
    public final Session getSession() {
        Session session = this.session;
        if (session != null) {
            return session;
        }
        Intrinsics.throwUninitializedPropertyAccessException("session");
        throw null;
    }
}
