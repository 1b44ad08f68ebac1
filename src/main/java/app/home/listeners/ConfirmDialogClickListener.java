/*
 * Handles the confirm button of dialogs, with the branch chosen by the kind field fixed at
 * construction. Kind 0 saves the label of a chosen radio button as the app language and restarts
 * Home. Kind 1 and any other value send a JsonObject bid through ApiClient. Then, without waiting
 * for the reply, they reset the owning bid screen's total, lists, adapter and input fields.
 * Because owner and payload are typed Object and cast inside each branch, the constructor used
 * must match the kind, or the cast throws ClassCastException.
 */
package app.home.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import app.adapter.StarlineBidPointsAdapter;
import app.network.ApiClient;
import app.session.Session;
import app.starline.listeners.RealStarlineGameBidDialogCallback;
import app.starline.listeners.StarlineGameBidDialogCallback;

import com.google.gson.JsonObject;
import com.belsavel.RajlaxmiMatka.Home;
import com.belsavel.RajlaxmiMatka.realGame.RealStarlineGameBid;
import com.belsavel.RajlaxmiMatka.realGame.StarlineGameBid;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    // kind 0: owner = radio button reference, payload = Home
    // other kinds: owner = bid activity, payload = bid data
    public final Object owner;
    public final Object payload;
    public final AlertDialog dialog;
    public final int kind; // 0=Home,1=RealStarlineGameBid,other=StarlineGameBid


    /**
     * Kind is fixed at 0 here, so onClick casts owner to Ref.ObjectRef and payload to Home.
     */
    public ConfirmDialogClickListener(AlertDialog dialog, Ref.ObjectRef radioButton, Home home) {
        this.dialog = dialog;
        this.owner = radioButton;
        this.payload = home;
        this.kind = 0;
    }

    /**
     * Callers pass kind 1 or another nonzero value; 0 would route to the language branch, which
     * casts owner to Ref.ObjectRef.
     */
    public ConfirmDialogClickListener(androidx.appcompat.app.AppCompatActivity activity, JsonObject sendingdata, AlertDialog alertDialog, int kind) {
        this.dialog = alertDialog;
        this.owner = activity;
        this.payload = sendingdata;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialog dialog = this.dialog;
                // The button is read from the Ref at click time, not at construction, so it is
                // whatever the holder's element refers to when the user confirms.
                Ref.ObjectRef radioButtonRef = (Ref.ObjectRef) this.owner;
                final Home home = (Home) this.payload;
                // These checks sit outside the try, so a null dialog or Home throws instead of
                // reaching the fallback restart below.
                Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
                Intrinsics.checkNotNullParameter(home, "this$0");
                try {
                    dialog.dismiss();
                    Object button = radioButtonRef.element;
                    // A null element raises UninitializedPropertyAccessException, a
                    // RuntimeException, so the catch below restarts Home with no language saved;
                    // the throw null after it is never reached.
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("radioButton");
                        throw null;
                    }
                    Intent intent;
                    // Any label other than Hindi, including an empty one, selects en.
                    if (Intrinsics.areEqual(((RadioButton) button).getText(), "Hindi")) {
                        Session session = home.getSession();
                        session.editor.putString("language", "hi");
                        session.editor.commit();
                        home.setLocale("hi");
                        intent = new Intent(home, Home.class);
                    } else {
                        Session session = home.getSession();
                        session.editor.putString("language", "en");
                        session.editor.commit();
                        home.setLocale("en");
                        intent = new Intent(home, Home.class);
                    }
                    // Home finishes and starts a fresh Home, so the locale just set applies to a
                    // newly created screen.
                    home.finish();
                    home.startActivity(intent);
                } catch (Exception e) {
                    // On any exception inside the try the same restart happens, and no new
                    // language is stored unless it was written before the failure.
                    Intent intent = new Intent(home, Home.class);
                    home.finish();
                    home.startActivity(intent);
                }
                break;
            }
            case 1: {
                // Kind 1 needs a RealStarlineGameBid owner and a JsonObject payload; other types
                // fail on these casts.
                final RealStarlineGameBid home = (RealStarlineGameBid) this.owner; JsonObject sendingdata = (JsonObject) this.payload; AlertDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intrinsics.checkNotNullParameter(sendingdata, "$sendingdata");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // Progress is shown before the request is sent; RealStarlineGameBidDialogCallback
                // receives the reply.
                home.setProgressVisible(true);
                Log.d("yyyyyyyyyyy", "Sending Data: " + sendingdata);
                ApiClient.getService().placeBid(sendingdata).enqueue(new RealStarlineGameBidDialogCallback(home));
                // The reset runs right after enqueue, before any reply arrives, so the totals,
                // lists and inputs are emptied whether or not the bid later succeeds.
                home.totalPoints = 0;
                home.digitList.clear();
                home.pointList.clear();
                StarlineBidPointsAdapter adapter = home.adaptercalling;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adaptercalling");
                    throw null;
                }
                // size is read before clear(), which would leave it 0; with 5 bids, notifyItemRangeRemoved receives
                // 5.
                int size = adapter.getOpenDigits().size();
                adapter.getOpenDigits().clear();
                adapter.notifyItemRangeRemoved(0, size);
                adapter.notifyDataSetChanged();
                View submitButton = home.submitButton;
                if (submitButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
                // Submit is hidden because no bids remain in the list to send.
                submitButton.setVisibility(View.GONE);
                home.getDigitEditText().getText().clear();
                EditText pointsEditText = home.pointsEditText;
                if (pointsEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointsEditText");
                    throw null;
                }
                pointsEditText.getText().clear();
                alertDialog.dismiss();
                break;
            }
            default: {
                // Every kind other than 0 and 1 lands here with owner cast to StarlineGameBid; the
                // steps match kind 1 except for the log tag and the use of
                // StarlineGameBidDialogCallback.
                final StarlineGameBid home = (StarlineGameBid) this.owner; JsonObject sendingdata = (JsonObject) this.payload; AlertDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intrinsics.checkNotNullParameter(sendingdata, "$sendingdata");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                home.setProgressVisible(true);
                Log.d("rrrrrrrrrrr", "Sending Data: " + sendingdata);
                ApiClient.getService().placeBid(sendingdata).enqueue(new StarlineGameBidDialogCallback(home));
                home.totalPoints = 0;
                home.digitList.clear();
                home.pointList.clear();
                StarlineBidPointsAdapter adapter = home.adaptercalling;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adaptercalling");
                    throw null;
                }
                // As in kind 1, the count is taken before clear so the removal range covers every
                // old row.
                int size = adapter.getOpenDigits().size();
                adapter.getOpenDigits().clear();
                adapter.notifyItemRangeRemoved(0, size);
                adapter.notifyDataSetChanged();
                View submitButton = home.submitButton;
                if (submitButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("submitButton");
                    throw null;
                }
                submitButton.setVisibility(View.GONE);
                home.getDigitEditText().getText().clear();
                EditText pointsEditText = home.pointsEditText;
                if (pointsEditText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pointsEditText");
                    throw null;
                }
                pointsEditText.getText().clear();
                alertDialog.dismiss();
                break;
            }
        }
    }
}
