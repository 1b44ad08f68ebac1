package app.ui.click;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.addTranfer.ManualDeposit;

import kotlin.jvm.internal.Intrinsics;

public final class ManualDepositCallback implements bf.d_2<v6.o> {
    public final ManualDeposit activity;

    public ManualDepositCallback(final ManualDeposit activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    @SuppressLint({"SetTextI18n"})
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            String logText = androidx.activity.result.a_2.f("Get QrCode Res: ").append(response.b).toString();
            System.out.println(logText);
            v6.o body = response.b;
            v6.l_2 statusElement;
            // h() gives the raw string, so there is no quote stripping. A missing status yields
            // null, which fails the "true" comparison.
            String success = body != null && (statusElement = body.k("status")) != null ? statusElement.h() : null;
            body = response.b;
            v6.l_2 msgElement;
            String message = body != null && (msgElement = body.k("msg")) != null ? msgElement.h() : null;
            logText = androidx.activity.result.a_2.f("JSON Res: ").append(response.b).toString();
            System.out.println(logText);

            if (Intrinsics.areEqual(success, "true")) {
                v6.j_2 dataArray = response.b != null ? response.b.l("qrcode") : null;
                // A missing or empty array skips the QR setup, but the toast and the loading reset
                // still run.
                if (dataArray != null && dataArray.size() > 0) {
                    // Only the first entry is used. Any later ones are skipped.
                    v6.o firstObject = dataArray.j(0).d();

                    String qrcodeImageUrl = firstObject.k("qrcode_image").h();

                    String upiId = firstObject.k("upi_id").h();
                    // upiTextView, qrcode and submitButton must be initialised before a response
                    // arrives, or these checks throw.
                    TextView upiTextView = this.activity.upiTextView;
                    if (upiTextView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
                        throw null;
                    }
                    upiTextView.setText(upiId);
                    StringBuilder builder = new StringBuilder().append("qrcodeImageUrl ");
                    TextView upiTextView2 = this.activity.upiTextView;
                    if (upiTextView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upiTextView");
                        throw null;
                    }
                    logText = builder.append(upiTextView2).toString();
                    System.out.println(logText);

                    // Load the QR code image into the ImageView
                    fd.w_2 imageRequest = fd.s_2.d().e("https://app.example//uploads/qrcode/" + qrcodeImageUrl);
                    ImageView qrcodeView = this.activity.qrcode;
                    if (qrcodeView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("qrcode");
                        throw null;
                    }
                    imageRequest.a(qrcodeView, null);
                }
            } else {
                View submitButton = this.activity.submitButton;
                if (submitButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
                // Any status other than "true" hides the submit button.
                submitButton.setVisibility(View.GONE);
            }

            // The toast and the loading reset run only when the check passed.
            Toast.makeText(this.activity.getApplicationContext(), (CharSequence) message, Toast.LENGTH_LONG).show();
            this.activity.setLoading(false);
        }
    }

    // Called if the API call fails
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Toast.makeText(this.activity.getApplicationContext(), (CharSequence)"Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        this.activity.setLoading(false);

    }
}
