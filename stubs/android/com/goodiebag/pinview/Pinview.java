// Stand-in for com.goodiebag:pinview (Pinview, OTP entry), not served by any registry here: one numeric field.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/** Digits are typed into one field; when {@link #getPinLength()} digits are in, the listener hears of it. */
public class Pinview extends AppCompatEditText {

    /** Told when the pin is complete; fromUser is false when the value was set by code. */
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private int pinLength = 4;
    private PinViewEventListener listener;
    private boolean fromSetValue;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setMaxLength();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == pinLength) {
                    listener.onDataEntered(Pinview.this, !fromSetValue);
                }
            }
        });
    }

    private void setMaxLength() {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
    }

    public String getValue() {
        Editable text = getText();
        return text == null ? "" : text.toString();
    }

    public void setValue(String value) {
        fromSetValue = true;
        setText(value);
        fromSetValue = false;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        setMaxLength();
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }
}
