package listeners;

import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.auth.SignUp;
import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;

/**
 * The pin field of SignUp's OTP sheet, told when all digits are in. The OTP the server sent
 * (SignUp.sentOtp) closes the sheet and registers the account; a wrong one costs one of the
 * attempts left (counter), vibrates and clears the field; with none left the sheet closes.
 */
public final class OtpPinListener implements Pinview.PinViewEventListener {
    public final SignUp signUp;
    public final Ref.IntRef counter;
    public final BottomSheetDialog dialog;
    public final int kind;

    public OtpPinListener(SignUp signUp, Ref.IntRef counter, BottomSheetDialog dialog, int kind) {
        this.signUp = signUp;
        this.counter = counter;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        if (pinview.getValue().equals(signUp.sentOtp)) {
            dialog.dismiss();
            signUp.submitSignUp();
            return;
        }
        counter.element--;
        signUp.vibrateDevice();
        if (counter.element <= 0) {
            Toast.makeText(signUp, "Invalid OTP! No attempt left", Toast.LENGTH_LONG).show();
            dialog.dismiss();
            signUp.showProgress(false);
            return;
        }
        Toast.makeText(signUp, "Invalid OTP! You have " + counter.element + " attempt left", Toast.LENGTH_LONG).show();
        pinview.setValue("");
    }
}
