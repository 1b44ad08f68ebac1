package app.auth.handlers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import coroutine.z_2;

import com.goodiebag.pinview.Pinview;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.auth.SignUp;

import app.adapter.ActionClickListener;
import listeners.OtpPinListener;

public final class SendOtpCallback implements bf.d_2<v6.o> {
    public final SignUp signUp;

    public SendOtpCallback(SignUp signUpActivity) {
        this.signUp = signUpActivity;
    }

    @Override
    public final void a(bf.b_2<v6.o> call, z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            v6.o body = response.b;
            fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");
            body = response.b;
            String otp = fe.i.A(String.valueOf(body != null ? body.k("otp") : null), "\"", "");
            body = response.b;
            if (androidx.activity.result.a_2.m(body != null ? body.k("status") : null, "\"", "", "true")) {
                this.signUp.draftText = otp;
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.signUp);
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_layout);
                bottomSheetDialog.t = true;
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                View button = (Button) bottomSheetDialog.findViewById(R.id.Otp_Go);
                TextView timer = (TextView) bottomSheetDialog.findViewById(R.id.OtpTimer);
                TextView otpNo = (TextView) bottomSheetDialog.findViewById(R.id.OtpNumber);
                View otpTextView = bottomSheetDialog.findViewById(R.id.otpText);
                yd.g_2.c(otpTextView);
                this.signUp.spareText = (TextView) otpTextView;
                TextView resendView = (TextView) bottomSheetDialog.findViewById(R.id.resendOTP);
                Pinview pinView = (Pinview) bottomSheetDialog.findViewById(R.id.pinview);
                TextView otpText = this.signUp.spareText;

                otpText.setText(this.signUp.draftText);
                new OtpCountdownTimer(timer, resendView).start();
                yd.m_2 counter = new yd.m_2();
                counter.n = 5;
                String mobileNumber = this.signUp.draftTextAlt;
                yd.g_2.c(mobileNumber);
                String mobileNumberCopy = this.signUp.draftTextAlt;
                yd.g_2.c(mobileNumberCopy);
                String lastDigits = mobileNumber.substring(6, mobileNumberCopy.length());
                // The first six digits of the number are masked
                String maskedNumber = "XXXXXX" + lastDigits;
                if (otpNo != null)
                    otpNo.setText(maskedNumber);
                if (resendView != null) {
                    View.OnClickListener resendListener = new ResendOtpListener(resendView, signUp, timer, 1);
                    resendView.setOnClickListener(resendListener);
                }
                if (pinView != null) {
                    pinView.setPinViewEventListener(
                            new OtpPinListener(this.signUp, counter, bottomSheetDialog, 5));
                }
                if (button != null) {
                    ActionClickListener goListener = new ActionClickListener(3, pinView, signUp);
                    button.setOnClickListener(goListener);
                }
                bottomSheetDialog.show();
            } else {
                Toast.makeText(this.signUp, "Mobile number already registered go to Login page", 1).show();
                this.signUp.showProgress(false);
            }
        }
    }

    @Override
    public final void b(bf.b_2<v6.o> call, Throwable t) {
        Toast.makeText(this.signUp, "Unable to Connect to Internet", 1).show();
        this.signUp.showProgress(false);
    }
}
