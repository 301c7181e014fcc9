/*
 * Keeps saved-state bookkeeping: a store built from the save request and auto saver, the activity
 * callbacks, status flags, and references that close() releases.
 */
package app.statusbar;

import android.os.Bundle;

public final class StateHolder implements AutoCloseable {
  public final HookContext store;
  public final ActivityGate callbacks;
  public boolean ready;
  public boolean pending;
  public boolean dirty;
  public boolean closed;
  public TimedValue pendingRequest;
  public Bundle savedState;
  public PendingResult listener;

  public StateHolder(RequestHandle saveRequest, AutoSaver autoSaver, ActivityGate callbacks) {
    this.store = new HookContext(saveRequest, autoSaver);
    this.callbacks = callbacks;
  }

  @Override
  public final void close() {
    // Closing marks the holder closed and drops the saved bundle, the request and the listener;
    // the store and callbacks are final and stay in place.
    this.closed = true;
    this.savedState = null;
    this.pendingRequest = null;
    this.listener = null;
  }
}
