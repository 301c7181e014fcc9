// Stand-in for androidx.navigationevent OnBackInvokedInput (the platform back input; a() = back invoked).
package u3;

import android.window.OnBackInvokedDispatcher;

import app.statusbar.BackCallbackDispatcher;

/**
 * Takes back presses from the platform's dispatcher at one priority and hands each to its
 * listener c, which the dispatcher it is added to sets.
 */
public final class n_2 {
    public final OnBackInvokedDispatcher a;
    public final int b;
    public Runnable c;
    private final BackCallbackDispatcher callback = new BackCallbackDispatcher(1, this);

    public n_2(OnBackInvokedDispatcher dispatcher, int priority) {
        this.a = dispatcher;
        this.b = priority;
        if (dispatcher != null) {
            dispatcher.registerOnBackInvokedCallback(priority, callback);
        }
    }

    /** A back press arrived: tells the listener. */
    public void a() {
        Runnable listener = c;
        if (listener != null) {
            listener.run();
        }
    }
}
