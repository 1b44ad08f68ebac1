/*
 * Validates a phone number typed twice in a dialog and passes it to Home's saveUpiNumber with the
 * dialog's UPI type.
 */
package app.home.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.Home;

import kotlin.jvm.internal.Intrinsics;

public final class UpiNumberClickListener implements View.OnClickListener {
    public final Home home;
    public final EditText numberField;
    public final EditText confirmField;
    public final String upiType;
    public final AlertDialog dialog;

    /**
     * upiType is passed to saveUpiNumber only when it is 1, 2 or 3.
     */
    public UpiNumberClickListener(Home home, EditText numberField, EditText confirmField, String upiType, AlertDialog dialog) {
        this.home = home;
        this.numberField = numberField;
        this.confirmField = confirmField;
        this.upiType = upiType;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(home, "this$0");
        Intrinsics.checkNotNullParameter(upiType, "$upi_type");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // The typed text is copied into home.phoneNumber before any check, so it is stored there
        // even when rejected.
        home.phoneNumber = numberField.getText().toString();
        if (home.getPhoneNumber().length() == 0) {
            numberField.setError("Can't be empty!");
        } else if (home.getPhoneNumber().length() >= 10) {
        if (Intrinsics.areEqual(confirmField.getText().toString(), numberField.getText().toString())) {
        if (Intrinsics.areEqual(upiType, "1")) {
        numberField.setText(home.getPhoneNumber());
        home.saveUpiNumber(home.getPhoneNumber(), "1");
        }
        if (Intrinsics.areEqual(upiType, "2")) {
        numberField.setText(home.getPhoneNumber());
        home.saveUpiNumber(home.getPhoneNumber(), "2");
        }
        if (Intrinsics.areEqual(upiType, "3")) {
        numberField.setText(home.getPhoneNumber());
        home.saveUpiNumber(home.getPhoneNumber(), "3");
        }
        // The dialog closes on any matching pair, even when upiType is none of 1, 2 or 3 and
        // nothing is saved.
        dialog.dismiss();
        } else {
        // On a mismatch the dialog stays open with the error on the confirm field.
        confirmField.setError("Mis match phone");
        }
        } else {
            numberField.setError("Invalid number!");
        }
    }
}
