/*
 * Implements every TextWatcher callback as a no-op, so a text field it is attached to runs no code
 * on any edit.
 */
package com.belsavel.RajlaxmiMatka.auth;

import android.text.Editable;
import android.text.TextWatcher;

public final class EmptyTextWatcher implements TextWatcher {

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
