/*
 * Passes Android broadcasts to a BroadcastRegistrar. The registrar registers one instance, and
 * each onReceive hands the intent to the registrar's handleIntent.
 */
package app.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards every received broadcast intent to the owning registrar.
 */
public final class ReceiverForwarder extends BroadcastReceiver {
  public final BroadcastRegistrar owner;

  public ReceiverForwarder(BroadcastRegistrar owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The receiving context is dropped; only the intent is passed on.
    owner.handleIntent(intent) ;
  }
}
