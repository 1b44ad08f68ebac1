/*
 * Runs one of ten home screen actions, chosen by the action code fixed at construction. Codes 0
 * and 4 show dialogs, codes 1 to 3 and 5 to 8 start activities, and every other value shows a
 * language picker. The picker shares one Ref.ObjectRef among its listeners:
 * RadioCheckedChangeListener writes the checked button into it, and ConfirmDialogClickListener
 * receives that same ref along with the dialog and Home.
 */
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

public final class HomeMenuClickListener implements View.OnClickListener{
    public final Home home;
    /**
     * Values outside 0 to 8 all fall to the default branch and open the language picker.
     */
    public final int action;

    // Runs the home screen menu entry selected by action.
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Each branch first throws if home is null, before it touches home.
                Intrinsics.checkNotNullParameter(home, "this$0");
                // The argument "2" is passed to Home as is.
                AlertDialog upiDialog = home.createInputDialog("2");
                upiDialog.show();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent intent = new Intent(home, NotificationActivity.class);
                home.startActivity(intent);
                // Entries 1, 2, 7 and 8 call closeDrawers() on the drawer layout after starting their
                // activity. Entries 3, 5 and 6 leave the drawer untouched.
                home.getDrawerLayout().closeDrawers();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent contactUsIntent = new Intent(home, ContactUs.class);
                home.startActivity(contactUsIntent);
                home.getDrawerLayout().closeDrawers();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent fundWithdrawIntent = new Intent(home, FundWithdraw.class);
                // withdrawStatus is read from Home at click time, so the extra carries its current
                // value, not its value at construction.
                fundWithdrawIntent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(fundWithdrawIntent);
                break;
            case 4:
                Intrinsics.checkNotNullParameter(home, "this$0");
                AlertDialog.Builder builder = new AlertDialog.Builder(home);
                builder.setMessage("Are you sure want to logout?");
                // With cancelable off, back and outside touches do not close the prompt, so the
                // user must press Yes or No.
                builder.setCancelable(false);
                // Only Yes gets a listener, HomeDialogClickListener with code 1. No passes null,
                // so pressing it only closes the dialog.
                builder.setPositiveButton("Yes",  new HomeDialogClickListener(home, 1));
                builder.setNegativeButton("No", null);
                AlertDialog logoutDialog = builder.create();
                logoutDialog.show();
                break;
            case 5:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent userWalletIntent = new Intent(home, UserWallet.class);
                // The wallet screen receives both the transfer and the withdraw status, each read
                // from Home at click time.
                userWalletIntent.putExtra("transfer_status", home.transferPointStatus);
                userWalletIntent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(userWalletIntent);
                break;
            case 6:
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Opens the same activity as case 8.
                home.startActivity(new Intent(home, FundAdd.class));
                break;
            case 7:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent i = new Intent(home, UserProfileDetails.class);
                home.startActivity(i);
                home.getDrawerLayout().closeDrawers();
                break;
            case 8:
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent fundAddIntent = new Intent(home, FundAdd.class);
                home.startActivity(fundAddIntent);
                home.getDrawerLayout().closeDrawers();
                break;
            default:
                Intrinsics.checkNotNullParameter(home, "this$0");
                AlertDialog.Builder languageDialogBuilder = new AlertDialog.Builder(home);
                // Inflated with a null parent; setView below attaches the view to the dialog.
                View dialogView = home.getLayoutInflater().inflate(R.layout.language_dialog, null);
                languageDialogBuilder.setView(dialogView);
                // checkedRadioButton is shared with the radio and confirm listeners and holds the last radio
                // button the user checked. Only a change event in the group sets it, so confirming
                // without touching the group leaves it unset.
                final Ref.ObjectRef checkedRadioButton = new Ref.ObjectRef();
                View radioGroupView = dialogView.findViewById(R.id.lan_radioGroup);
                // Throws at once if the inflated layout has no lan_radioGroup.
                Intrinsics.checkNotNullExpressionValue(radioGroupView, "dialogView.findViewById(R.id.lan_radioGroup)");
                RadioGroup radioGroup = (RadioGroup) radioGroupView;
                Button cancelButton = (Button) dialogView.findViewById(R.id.btn_cancel);
                Button changeButton = (Button) dialogView.findViewById(R.id.btn_change);
                // The dialog is created before the buttons are wired because both button listeners
                // need this AlertDialog instance.
                AlertDialog alertDialog = languageDialogBuilder.create();
                View englishView = dialogView.findViewById(R.id.lan_en);
                Intrinsics.checkNotNullExpressionValue(englishView, "dialogView.findViewById(R.id.lan_en)");
                RadioButton englishButton = (RadioButton) englishView;
                View hindiView = dialogView.findViewById(R.id.lan_hi);
                Intrinsics.checkNotNullExpressionValue(hindiView, "dialogView.findViewById(R.id.lan_hi)");
                final RadioButton hindiButton = (RadioButton) hindiView;
                // The saved session language preselects a button: "hi" checks lan_hi, and any
                // other value checks lan_en. This preselection happens before the change listener
                // is attached, so it does not fill checkedRadioButton.
                if (Intrinsics.areEqual(home.getSession().getLanguage(), "hi")) {
                    hindiButton.setChecked(true);
                } else {
                    englishButton.setChecked(true);
                }
                // The builder is never made non-cancelable here, so back can still close the
                // picker, while outside touches cannot.
                alertDialog.setCanceledOnTouchOutside(false);
                cancelButton.setOnClickListener(new DialogDismissListener(alertDialog, 0));
                // Attached after the preselection, so the setChecked call above does not fire it.
                // From here on each change in the group overwrites checkedRadioButton.
                radioGroup.setOnCheckedChangeListener(new RadioCheckedChangeListener(checkedRadioButton, dialogView));
                // The confirm listener holds the same ObjectRef, so it sees whatever the radio
                // listener last stored, or null if the user never changed the selection.
                changeButton.setOnClickListener(new ConfirmDialogClickListener(alertDialog, checkedRadioButton,home));
                alertDialog.show();
                break;
        }
    }

    public HomeMenuClickListener(Home home,int action) {
        this.action = action;
        this.home = home;
    }
}
