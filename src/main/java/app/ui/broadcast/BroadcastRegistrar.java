/*
 * Keeps one broadcast receiver registered only while it is needed. A subclass supplies the filter,
 * the context and handleIntent. Callers change listeners or keepRegistered and then call
 * updateRegistration, which registers or unregisters a ReceiverForwarder to match. That forwarder
 * sends each matching broadcast back to handleIntent.
 */
package app.ui.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.HashSet;

/**
 * Keeps a broadcast receiver registered while there are listeners or registration is forced,
 * and passes the received intents to handleIntent.
 */
public abstract class BroadcastRegistrar<StateT> {

  public BroadcastRegistrar(TaskExecutor taskExecutor, IntentFilter filter, Context context) {
    this.taskExecutor = taskExecutor;
    this.filter = filter;
    Context appContext = context.getApplicationContext();
    // Uses the application context when there is one, so the registration is not tied to the
    // context that was passed in. If getApplicationContext returns null, the given context is used
    // instead.
    this.context = appContext != null ? appContext : context;
  }


  public abstract void handleIntent(Intent intent);

  public final TaskExecutor taskExecutor;
  public final IntentFilter filter;
  public final Context context;
  public final HashSet listeners = new HashSet<>();
  public ReceiverForwarder receiver = null;
  public volatile boolean keepRegistered = false;

  /**
   * Can be called repeatedly. Needed with no receiver: register. Not needed with a receiver:
   * unregister. Otherwise nothing happens, so two calls in the same state register only once.
   */
  public final void updateRegistration() {
    if ((keepRegistered || !listeners.isEmpty()) && receiver == null) {
      receiver = new ReceiverForwarder(BroadcastRegistrar.this);
      context.registerReceiver(receiver, filter);
    }
    if (!keepRegistered && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);

      // Clearing the field lets the next call that needs a receiver register a fresh forwarder.
      receiver = null;
    }
  }
}
