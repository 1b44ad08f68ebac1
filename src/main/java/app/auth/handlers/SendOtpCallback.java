/*
 * Handles the reply to the sign-up OTP request. When the call succeeds and "status" reads true, it
 * saves the returned OTP on the SignUp activity and builds a bottom sheet that outside touches
 * cannot close. It starts an OtpCountdownTimer on the sheet's timer and resend views, shows the
 * masked mobile number, and wires the resend, pin-entry and submit listeners before showing the
 * sheet. A false status toasts that the number is already registered, and a network failure toasts
 * a connection error; both hide the progress indicator.
 */
package app.auth.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

import app.adapter.ActionClickListener;
import listeners.OtpPinListener;

public final class SendOtpCallback implements Callback<JsonObject> {
    public final SignUp signUp;

    public SendOtpCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            JsonObject body = response.body();
            String.valueOf(body != null ? body.get("msg") : null).replace("\"", "");
            String otp = String.valueOf(body != null ? body.get("otp") : null).replace("\"", "");
            if (String.valueOf(body != null ? body.get("status") : null).replace("\"", "").equals("true")) {
                // sentOtp is set first because the steps below copy it into otpText through the
                // activity.
                this.signUp.sentOtp = otp;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.signUp);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
                bottomSheetDialog.setDismissWithAnimation(true);
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                Button button = bottomSheetDialog.findViewById(R.id.Otp_Go);
                TextView timer = (TextView) bottomSheetDialog.findViewById(R.id.OtpTimer);
                TextView otpNo = (TextView) bottomSheetDialog.findViewById(R.id.OtpNumber);
                View otpTextView = bottomSheetDialog.findViewById(R.id.otpText);
                // otpText is checked here because it is cast, stored on the activity and written
                // to at once; the other views are null-checked only where they are used.
                Intrinsics.checkNotNull(otpTextView);
                this.signUp.otpText = (TextView) otpTextView;
                TextView resendView = (TextView) bottomSheetDialog.findViewById(R.id.resendOTP);
                Pinview pinView = (Pinview) bottomSheetDialog.findViewById(R.id.pinview);

                // otpText is gone in the layout: the OTP reaches the user by SMS only, never on screen.
                this.signUp.otpText.setText(this.signUp.sentOtp);
                new OtpCountdownTimer(timer, resendView).start();
                // Ref.IntRef wraps the counter, which starts at 5, so OtpPinListener receives one
                // mutable int by reference rather than a copy.
                Ref.IntRef counter = new Ref.IntRef();
                counter.element = 5;
                String mobileNumber = this.signUp.mobileNumber;
                Intrinsics.checkNotNull(mobileNumber);
                // substring(6) keeps everything after the sixth character, so the ten-digit
                // 9876543210 yields 3210 and displays as XXXXXX3210. A number shorter than six
                // characters throws StringIndexOutOfBoundsException.
                String lastDigits = mobileNumber.substring(6, mobileNumber.length());
                // The first six digits of the number are masked
                String maskedNumber = "XXXXXX" + lastDigits;
                if (otpNo != null)
                    otpNo.setText(maskedNumber);
                if (resendView != null) {
                    resendView.setOnClickListener(new ResendOtpListener(resendView, signUp, timer, 1));
                }
                if (pinView != null) {
                    pinView.setPinViewEventListener(
                            new OtpPinListener(this.signUp, counter, bottomSheetDialog, 5));
                }
                if (button != null) {
                    button.setOnClickListener(new ActionClickListener(3, pinView, signUp));
                }
                // The sheet is shown only after every listener is attached.
                bottomSheetDialog.show();
            } else {
                Toast.makeText(this.signUp, "Mobile number already registered go to Login page", Toast.LENGTH_LONG).show();
                this.signUp.showProgress(false);
            }
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        Toast.makeText(this.signUp, "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.signUp.showProgress(false);
    }
}
