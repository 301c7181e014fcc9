/*
 * Pairs a callback helper, created for the host with argument 8, with an assignable gesture line
 * callback.
 */
package app.hook;

import app.gesture.GestureLineHook;

public final class StatusBarHolder {
    public final CallbackHelper helper;
    public GestureLineHook callback;
    public StatusBarHolder(StatusBarHost host) {
        this.helper = new CallbackHelper(host, 8);
    }
}
