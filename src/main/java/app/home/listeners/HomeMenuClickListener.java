package app.home.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.R;
import com.belsavel.RajlaxmiMatka.addTranfer.FundAdd;
import com.belsavel.RajlaxmiMatka.addTranfer.FundWithdraw;
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;
import com.belsavel.RajlaxmiMatka.common.ContactUs;
import com.belsavel.RajlaxmiMatka.common.NotificationActivity;
import com.belsavel.RajlaxmiMatka.profile.UserProfileDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * One listener class serves several home menu entries. The action value given at construction
 * picks the entry: 0 to 8 have their own case, and any other value opens the language dialog.
 */
public final class HomeMenuClickListener implements View.OnClickListener{
    public final Home home;
    public final int action;

    // Runs the home screen menu entry selected by action.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Home homeACtivity1 = this.home;
                int iDEFAULT_STATUS1 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity1, "this$0");
                // Entry 0 opens the input dialog that Home builds for the argument "2".
                AlertDialog dia1 = homeACtivity1.createInputDialog("2");
                dia1.show();
                break;
            case 1:
                Home homeACtivity2 = this.home;
                int iDEFAULT_STATUS2 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity2, "this$0");
                Intent intent = new Intent(homeACtivity2, NotificationActivity.class);
                homeACtivity2.startActivity(intent);
                // Entries 1, 2, 7 and 8 call c() on the drawer layout after starting their
                // activity. Entries 3, 5 and 6 leave the drawer untouched.
                homeACtivity2.getDrawerLayout().closeDrawers();
                break;
            case 2:
                Home homeACtivity3 = this.home;
                int iDEFAULT_STATUS3 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity3, "this$0");
                Intent intent2 = new Intent(homeACtivity3, ContactUs.class);
                homeACtivity3.startActivity(intent2);
                homeACtivity3.getDrawerLayout().closeDrawers();
                break;
            case 3:
                Home homeACtivity4 = this.home;
                int iDEFAULT_STATUS4 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity4, "this$0");
                Intent intent3 = new Intent(homeACtivity4, FundWithdraw.class);
                // FundWithdraw reads Home's current withdraw status under "withdraw_status", so
                // the key must match what that screen reads.
                intent3.putExtra("withdraw_status", homeACtivity4.withdrawStatus);
                homeACtivity4.startActivity(intent3);
                break;
            case 4:
                Home homeACtivity5 = this.home;
                int iDEFAULT_STATUS5 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity5, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(homeACtivity5);
                builder.setMessage("Are you sure want to logout?");
                // The dialog cannot be cancelled, so the user must press Yes or No. Yes goes to
                // HomeDialogClickListener with kind 1, and No only closes the dialog.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes",  new HomeDialogClickListener(homeACtivity5, 1));
                builder.setNegativeButton("No", null);
                AlertDialog logoutDialog = builder.create();
                logoutDialog.show();
                break;
            case 5:
                Home homeACtivity6 = this.home;
                int iDEFAULT_STATUS6 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity6, "this$0");
                Intent intent4 = new Intent(homeACtivity6, UserWallet.class);
                // UserWallet gets both "transfer_status" and "withdraw_status", and the second key
                // is the same one used for FundWithdraw above.
                intent4.putExtra("transfer_status", homeACtivity6.transferPointStatus);
                intent4.putExtra("withdraw_status", homeACtivity6.withdrawStatus);
                homeACtivity6.startActivity(intent4);
                break;
            case 6:
                Home homeACtivity7 = this.home;
                int iDEFAULT_STATUS7 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity7, "this$0");
                homeACtivity7.startActivity(new Intent(homeACtivity7, FundAdd.class));
                break;
            case 7:
                Home homeACtivity8 = this.home;
                int iDEFAULT_STATUS8 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity8, "this$0");
                Intent i = new Intent(homeACtivity8, UserProfileDetails.class);
                homeACtivity8.startActivity(i);
                homeACtivity8.getDrawerLayout().closeDrawers();
                break;
            case 8:
                Home homeACtivity9 = this.home;
                int iDEFAULT_STATUS9 = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity9, "this$0");
                Intent i2 = new Intent(homeACtivity9, FundAdd.class);
                homeACtivity9.startActivity(i2);
                homeACtivity9.getDrawerLayout().closeDrawers();
                break;
            default:
                Home homeACtivity = this.home;
                int iDEFAULT_STATUS = Home.DEFAULT_STATUS;
                Intrinsics.checkNotNullParameter(homeACtivity, "this$0");
                AlertDialog.Builder builder2 = new AlertDialog.Builder(homeACtivity);
                View viewInflate = homeACtivity.getLayoutInflater().inflate(R.layout.language_dialog, null);
                builder2.setView(viewInflate);
                // obj is shared with the radio and confirm listeners and holds the last radio
                // button the user checked. Only a change event in the group sets it, so confirming
                // without touching the group leaves it unset.
                final Ref.ObjectRef obj = new Ref.ObjectRef();
                View findViewById = viewInflate.findViewById(R.id.lan_radioGroup);
                Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.lan_radioGroup)");
                RadioGroup radioGroup = (RadioGroup) findViewById;
                Button button = (Button) viewInflate.findViewById(R.id.btn_cancel);
                Button button2 = (Button) viewInflate.findViewById(R.id.btn_change);
                // The dialog is created before the buttons are wired so that the cancel and
                // confirm listeners can hold it.
                AlertDialog alertDialog = builder2.create();
                View findViewById2 = viewInflate.findViewById(R.id.lan_en);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.lan_en)");
                RadioButton checkedButton = (RadioButton) findViewById2;
                View findViewById3 = viewInflate.findViewById(R.id.lan_hi);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.lan_hi)");
                final RadioButton radioButton = (RadioButton) findViewById3;
                // The saved session language preselects a button: "hi" checks lan_hi, and any
                // other value checks lan_en. This preselection happens before the change listener
                // is attached, so it does not fill obj.
                if (Intrinsics.areEqual(homeACtivity.getSession().getLanguage(), "hi")) {
                    radioButton.setChecked(true);
                } else {
                    checkedButton.setChecked(true);
                }
                // Touching outside the dialog does not close it. The cancel button dismisses it
                // through DialogDismissListener kind 0.
                alertDialog.setCanceledOnTouchOutside(false);
                button.setOnClickListener(new DialogDismissListener(alertDialog, 0));
                radioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(obj, viewInflate));
                button2.setOnClickListener(new ConfirmDialogClickListener(alertDialog, obj,homeACtivity));
                alertDialog.show();
                break;
        }
    }

    public HomeMenuClickListener(Home home,int action) {
        this.action = action;
        this.home = home;
    }
}
