/*
 * Owns a HookRetryGate built from the given poster and 8, plus a callback that stays null until it
 * is set.
 */
package app.statusbar;

import changes.ChangeLists;

public final class ServiceHolder {

    public final HookRetryGate client;
    public ChangeLists callback;


    public ServiceHolder(HandlerDelayedPoster poster) {
        this.client = new HookRetryGate(poster, 8);
    }
}
