package app.ui.click;

import android.widget.Toast;

import coroutine.z_2;

import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;

import kotlin.jvm.internal.Intrinsics;

public final class FundAddStatusCallback implements bf.d_2<v6.o> {
    public final FundAdd activity;

    public FundAddStatusCallback(final FundAdd activity) {
        this.activity = activity;
    }


    // Called when the API call returns a response
    @Override
    public final void a(final bf.b_2<v6.o> call, final z_2<v6.o> response) {
        // Only this branch hides the progress view. The else branch only logs.
        if (androidx.activity.result.a_2.l(call, "call", response, "response")) {
            // Handle successful response
            String message = androidx.activity.result.a_2.f("Contact Us: ").append(response.b).toString();
            System.out.println(message);
            v6.o body = response.b;
            // A missing status becomes "null" and never equals "true".
            String status = fe.i.A(String.valueOf(body != null ? body.k("status") : null), "\"", "");
            body = response.b;
            fe.i.A(String.valueOf(body != null ? body.k("msg") : null), "\"", "");
            if (Intrinsics.areEqual(status, "true")) {
                body = response.b;
                fe.i.A(String.valueOf(body != null ? body.k("whatsapp_no") : null), "\"", "");
            }
            activity.setProgressVisible(false);
        } else {
            // Handle unsuccessful response
            String errorText = androidx.activity.result.a_2.f("Unable Data ").append(response.c).toString();
            System.out.println(errorText);
            // response.a must be non-null here, or this line throws.
            errorText = "Unable Data 2 " + response.a.q;
            System.out.println(errorText);
            errorText = "Unable Data 3 " + response.a.p;
            System.out.println(errorText);
        }
    }

    // Called when the API call fails
    @Override
    public final void b(final bf.b_2<v6.o> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // Handle API call failure
        Toast.makeText(this.activity.getApplicationContext(), "Unable to Connect to Internet", Toast.LENGTH_LONG).show();
        activity.setProgressVisible(false);
    }
}
