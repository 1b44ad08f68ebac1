/*
 * Listener interface with one no-argument callback for a state change.
 */
package app.ui.broadcast;

public interface StateListener<StateT> {

  void onStateChanged() ;
}
