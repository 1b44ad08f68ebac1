/*
 * Change-password screen: it hides the title bar, inflates the layout, binds the three password
 * fields, the back and submit buttons and a progress view, then hands clicks to ClickHandler and
 * SubmitClickListener, both given this activity. Public getters and showProgress expose the fields
 * and the loading state to code holding the activity.
 */
package com.belsavel.RajlaxmiMatka.profile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import app.home.listeners.ClickHandler;
import app.ui.click.SubmitClickListener;
import app.session.Session;

import com.belsavel.RajlaxmiMatka.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import androidx.appcompat.app.AppCompatActivity;

public final class ChangePuranaPassword extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public Button submitButton;
    public ImageView backButton;
    public ShowHidePasswordEditText oldPassword,newPassword,confirmNewPassword;
    public Session session;

    public View progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

         // Window features must be requested before any content is added, so this runs before
         // super.onCreate and setContentView; otherwise Android throws.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         if(getSupportActionBar()!=null){
            getSupportActionBar().hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        session = new Session(getApplicationContext(), 6);
        backButton = findViewById(R.id.userbackbut);
        // showProgress dereferences this field, so calling it before this assignment throws a
        // NullPointerException.
        setProgressBar(findViewById(R.id.progressbar2));
        oldPassword = findViewById(R.id.oldpassword);
        newPassword = findViewById(R.id.newpassword);
        confirmNewPassword = findViewById(R.id.confirmnewpassword);
        submitButton = findViewById(R.id.user_submit_Button);



        backButton.setOnClickListener(new ClickHandler(13,this));
        submitButton.setOnClickListener(new SubmitClickListener(this, 11));

    }
    public final void setProgressBar(View view) {
        this.progressBar = view;
    }

    // While loading, the progress bar is shown and the window ignores touches.
    public final void showProgress(boolean show) {
        if (show) {
            this.progressBar.setVisibility(View.VISIBLE);
            // Passing the flag as both value and mask sets only that bit and leaves the window's
            // other flags unchanged.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            this.progressBar.setVisibility(View.GONE);
            // Touch input stays blocked until this runs, so each showProgress(true) needs a
            // matching showProgress(false).
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

    }

    public final ShowHidePasswordEditText getConfirmNewPassword() {
        return confirmNewPassword;
    }

    public final ShowHidePasswordEditText getNewPassword() {
        return newPassword;
    }

    public final ShowHidePasswordEditText getOldPassword() {
        return oldPassword;
    }


}
