/*
 * Passes a back-invocation to one of three targets chosen by mode. Mode 0 navigates a
 * BackNavigator back, mode 1 calls a() on its target, and any other mode calls a() on an optional
 * callback.
 */
package app.statusbar;

import android.window.OnBackInvokedCallback;

public final class BackCallbackDispatcher implements OnBackInvokedCallback {
    public final int mode;
    public final Object target;

    public BackCallbackDispatcher(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.mode) {
            case 0:
                ((BackNavigator) this.target).navigateBack();
                return;
            case 1:
                ((u3.n_2) this.target).a();
                return;
            default:
                // Only this branch allows a null target, and then it does nothing. Modes 0 and 1
                // would throw on null.
                w4.a_2 callback = (w4.a_2) this.target;
                if (callback != null) {
                    callback.a();
                    return;
                }
                return;
        }
    }
}
