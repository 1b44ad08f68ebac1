/*
 * Routes taps on Home's navigation and drawer items to other screens, with the kind field choosing
 * the destination. Most branches start an activity with values read from Home at click time, such
 * as the minimum and maximum transfer amounts and the transfer and withdraw statuses. Several
 * branches also close the drawer. The withdraw and transfer branches both need minTransfer and
 * Max_Transfer to be set. The transfer branch is refused with a toast while the transfer status is
 * the string 0.
 */
package app.home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.addTranfer.FundTransfer;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;
import com.belsavel.RajlaxmiMatka.bid.WinHistory;
import com.belsavel.RajlaxmiMatka.common.GameRates;
import com.belsavel.RajlaxmiMatka.common.KseKhleGame;
import com.belsavel.RajlaxmiMatka.common.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int kind; // 0=Withdraw,1=WinHistory,2=GameRates,3=AppLink,4=KseKhle,5=UserWallet,6=Notifications,7=UserWallet2,other=FundTransfer
    public final Home home;

    /**
     * Home's fields are read when the click happens, not here, so later changes to them are picked
     * up.
     */
    public HomeNavClickListener(Home home, int kind) {
        this.home = home;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent intent = new Intent(home, FundWithdraw.class);
                System.out.println(new StringBuilder("withdrow Status2 ").append(home.withdrawStatus).toString());
                String minTransfer = home.minTransfer;
                // Each amount must be set, or UninitializedPropertyAccessException is thrown
                // before any activity starts.
                if (minTransfer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("minTransfer");
                    throw null;
                }
                intent.putExtra("min_transfer", minTransfer);
                String maxTransfer = home.Max_Transfer;
                if (maxTransfer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("Max_Transfer");
                    throw null;
                }
                intent.putExtra("max_transfer", maxTransfer);
                // Withdraw receives the withdraw status but not the transfer status.
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent intent = new Intent(home, WinHistory.class);
                intent.putExtra("history_win", "home");
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.startActivity(new Intent(home, GameRates.class));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // The app link opens in whatever app handles a VIEW of that URI.
                home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(home.appLink)));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.startActivity(new Intent(home, KseKhleGame.class));
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Kinds 5 and 7 build the same wallet intent; only kind 7 closes the drawer
                // afterwards, and kind 6 does not close it either.
                Intent intent = new Intent(home, UserWallet.class);
                intent.putExtra("transfer_status", home.transferPointStatus);
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                break;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                home.startActivity(new Intent(home, NotificationActivity.class));
                break;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent intent = new Intent(home, UserWallet.class);
                intent.putExtra("transfer_status", home.transferPointStatus);
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Only the exact string 0 blocks transfer; a null or any other status goes on,
                // because areEqual treats null as unequal to 0.
                if (Intrinsics.areEqual(home.transferPointStatus, "0")) {
                    Toast.makeText(home, "Transfer is not Available at this moment, Please Contact to Admin", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(home, FundTransfer.class);
                    String minTransfer = home.minTransfer;
                    if (minTransfer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("minTransfer");
                        throw null;
                    }
                    // Transfer needs the same two amounts as withdraw and also passes the transfer
                    // status; with both amounts set and a status of 1, FundTransfer opens with all
                    // three extras.
                    intent.putExtra("min_transfer", minTransfer);
                    String maxTransfer = home.Max_Transfer;
                    if (maxTransfer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("Max_Transfer");
                        throw null;
                    }
                    intent.putExtra("max_transfer", maxTransfer);
                    intent.putExtra("transfer_status", home.transferPointStatus);
                    home.startActivity(intent);
                    home.getDrawerLayout().closeDrawers();
                }
                break;
            }
        }
    }
}
