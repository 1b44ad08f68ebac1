/*
 * Serves two UserWallet buttons with one class, chosen by action. Action 0 opens the number dialog
 * with call type "3"; any other value acts as a back press.
 */
package app.ui.click;

import android.view.View;

import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;

import kotlin.jvm.internal.Intrinsics;

public final class UserWalletClickListener implements View.OnClickListener {
    public final int action;
    public final UserWallet wallet;

    public UserWalletClickListener(UserWallet wallet, int action) {
        this.action = action;
        this.wallet = wallet;
    }

    @Override
    public final void onClick(View view) {
        UserWallet wallet;
        switch (this.action) {
            case 0:
                wallet = this.wallet;
                Intrinsics.checkNotNullParameter(wallet, "this$0");
                // A new dialog is built on each click.
                wallet.buildNumberDialog("3").show();
                break;
            // Covers every action other than 0, not just 1.
            default:
                wallet = this.wallet;
                Intrinsics.checkNotNullParameter(wallet, "this$0");
                wallet.onBackPressed();
        }

    }
}
