/*
 * Submit handler of the wallet's number dialog. It stores the entered text on the wallet and
 * checks that it is non-empty and at least 10 characters long. It then closes the dialog and maps
 * the call type 1, 2 or 3 to the same method string before calling submitNumber.
 */
package app.ui.click;

import android.view.View;
import android.widget.EditText;

import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UserWalletSubmitListener implements View.OnClickListener {
    public final UserWallet wallet;
    public final EditText numberField;
    public final AlertDialog dialog;
    public final Ref.IntRef callType;

    public UserWalletSubmitListener(UserWallet wallet, EditText numberField, AlertDialog dialog, Ref.IntRef callType) {
        this.wallet = wallet;
        this.numberField = numberField;
        this.dialog = dialog;
        this.callType = callType;
    }

    @Override
    public final void onClick(View view) {
        UserWallet wallet = this.wallet;
        EditText numberField = this.numberField;
        AlertDialog dialog = this.dialog;
        // A shared mutable holder, so the call type is read at click time, not when the listener
        // was made.
        Ref.IntRef callType = this.callType;
        Intrinsics.checkNotNullParameter(wallet, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(callType, "$calling");
        String enteredNumber = numberField.getText().toString();
        Intrinsics.checkNotNullParameter(enteredNumber, "<set-?>");
        // Stored before validation, so rejected input still replaces the wallet's phoneNumber.
        wallet.phoneNumber = enteredNumber;
        if (wallet.getPhoneNumber().length() == 0) {
            numberField.setError("Can't be empty!");
            return;
        }
        // Only the length is checked. Example: 12345 fails with Invalid number! and the dialog
        // stays open, while any text of 10 or more characters passes, digits or not.
        if (wallet.getPhoneNumber().length() < 10) {
            numberField.setError("Invalid number!");
            return;
        }
        // Dismissed before the switch, so an unknown call type closes the dialog without
        // submitting.
        dialog.dismiss();
        String method;
        String number;
        switch (callType.element) {
            case 1:
                number = wallet.getPhoneNumber();
                method = "1";
                break;
            case 2:
                number = wallet.getPhoneNumber();
                method = "2";
                break;
            case 3:
                number = wallet.getPhoneNumber();
                method = "3";
                break;
            default:
                return;
        }

        // Passes the stored number and the method string taken from the call type.
        wallet.submitNumber(number, method);
    }
}
