/*
 * Dispatches clicks on Home's action views, with the kind field picking one of eleven branches.
 * Most branches start another activity from Home, some passing along Home's status values, and
 * several close the drawer after starting it. Two branches open an input dialog built by Home. One
 * branch posts a share-code request whose reply goes to ShareCodeCallback. Another tries, in turn,
 * the WhatsApp app, WhatsApp Business and then a web link.
 */
package app.home.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.network.ApiClient;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.addTranfer.UserWallet;
import com.belsavel.RajlaxmiMatka.bid.BidSmayaChakar;
import com.belsavel.RajlaxmiMatka.lottry.LotteryActivity;
import com.belsavel.RajlaxmiMatka.profile.ChangePuranaPassword;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGame;
import com.belsavel.RajlaxmiMatka.web.ChartDraw;

import kotlin.jvm.internal.Intrinsics;

public final class HomeActionClickListener implements View.OnClickListener {
    public final int kind; // 0=input dialog "3",1=bid history,2=token request,3=change password,4=chart,5=WhatsApp,6=starline,7=wallet,8=lottery,9=input dialog "1",other=app link
    public final Home home;
    /**
     * Any kind outside 0 to 9 falls to the default branch, which opens home.appLink.
     */
    public HomeActionClickListener(Home h, int w) { home = h; kind = w; }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Kinds 0 and 9 both use createInputDialog and differ only in the code passed, 3
                // versus 1; the dialog is shown at once.
                AlertDialog dialog = home.createInputDialog("3");
                dialog.show();
                break;
            }
            case 1: {
                Intent intent = new Intent(home, BidSmayaChakar.class);
                intent.putExtra("history_bid", "home");
                home.startActivity(intent);
                home.getDrawerLayout().closeDrawers();
                break;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Progress is shown before the request is sent; ShareCodeCallback receives the
                // reply.
                home.showProgress(true);
                // The request body carries a fixed app key, the Prod environment and the session's
                // unique token.
                JsonObject body = new JsonObject();
                body.addProperty("app_key", "YOUR_APP_KEY");
                body.addProperty("env_type", "Prod");
                body.addProperty("unique_token", home.getSession().getUniqueToken());
                ApiClient.getService().fetchShareCode(body).enqueue(new ShareCodeCallback(home));
                break;
            }
            case 3: home.startActivity(new Intent(home, ChangePuranaPassword.class)); home.getDrawerLayout().closeDrawers(); break;
            case 4: home.startActivity(new Intent(home, ChartDraw.class)); home.getDrawerLayout().closeDrawers(); break;
            case 5: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                // The message target is built as smsto: followed by whatsapp_mobilenumber; the
                // same number feeds the Business and web fallbacks.
                StringBuilder builder = new StringBuilder().append("smsto:");
                String number = home.whatsapp_mobilenumber;
                // An unset number throws UninitializedPropertyAccessException before any intent is
                // built.
                if (number == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("whatsapp_mobilenumber");
                    throw null;
                }
                Uri uri = Uri.parse(builder.append(number).toString());
                Intent i = new Intent("android.intent.action.SENDTO", uri);
                i.setPackage("com.whatsapp");
                // resolveActivity returns null when no activity in the named package handles this
                // SENDTO intent, which moves on to the Business package.
                if (i.resolveActivity(home.getPackageManager()) == null) {
                    StringBuilder businessBuilder = new StringBuilder("smsto:");
                    String businessNumber = home.whatsapp_mobilenumber;
                    if (businessNumber == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("whatsapp_mobilenumber");
                        throw null;
                    }
                    Uri businessUri = Uri.parse(businessBuilder.append(businessNumber).toString());
                    i = new Intent("android.intent.action.SENDTO", businessUri);
                    i.setPackage("com.whatsapp.w4b");
                    // Fall back to the web link when WhatsApp Business is not installed either
                    if (i.resolveActivity(home.getPackageManager()) == null) {
                        StringBuilder webLinkBuilder = new StringBuilder("https://api.whatsapp.com/send?phone=");
                        String webLinkNumber = home.whatsapp_mobilenumber;
                        if (webLinkNumber == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("whatsapp_mobilenumber");
                            throw null;
                        }
                        String url = webLinkBuilder.append(webLinkNumber).toString();
                        i = new Intent("android.intent.action.VIEW");
                        i.setData(Uri.parse(url));
                    }
                    // The Business or web intent starts directly, while a resolvable WhatsApp app
                    // intent goes through a chooser with an empty title.
                    home.startActivity(i);
                } else {
                    home.startActivity(Intent.createChooser(i, ""));
                }
                break;
            }
            // Kinds 6 and 7 leave the drawer open, unlike kinds 1, 3, 4 and 8.
            case 6: home.startActivity(new Intent(home, RealStarlineGame.class)); break;
            case 7: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intent intent = new Intent(home, UserWallet.class);
                // Both status values are forwarded so UserWallet receives the flags Home holds at
                // click time.
                intent.putExtra("transfer_status", home.transferPointStatus);
                intent.putExtra("withdraw_status", home.withdrawStatus);
                home.startActivity(intent);
                break;
            }
            case 8: home.startActivity(new Intent(home, LotteryActivity.class)); home.getDrawerLayout().closeDrawers(); break;
            case 9: {
                Intrinsics.checkNotNullParameter(home, "this$0");
                AlertDialog dialog = home.createInputDialog("1");
                dialog.show();
                break;
            }
            // Every other kind parses home.appLink and opens it with a VIEW intent.
            default: home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(home.appLink))); break;
        }
    }
}
