// Stand-in for com.scottyab:showhidepasswordedittext (ShowHidePasswordEditText), not served by any registry here.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/** A password field whose text is hidden until {@link #toggleVisibility()} shows it. */
public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean visible;

    public ShowHidePasswordEditText(Context context) {
        this(context, null);
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /** An EditText always holds an Editable once built. */
    @NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }

    public void toggleVisibility() {
        visible = !visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
    }
}
