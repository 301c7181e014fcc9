/*
 * Dialog whose shown state lives in a shared DialogState flag: show, dismiss and cancel only set
 * that flag, and show is ignored once the owner is disposed.
 */
package app.hook;

import android.app.Dialog;
import android.view.Window;

public final class StateDialog extends Dialog {
    public final DialogState state;

    public final DialogManager owner;

    public StateDialog(DialogManager dialogManager, DialogState dialogState) {
        super(dialogManager.context);
        owner = dialogManager;
        state = dialogState;
    }

    @Override 
    public void cancel() {
        dismiss();
    }

    @Override 
    public void dismiss() {
        state.visible.setValue(Boolean.FALSE);
    }

    @Override 
    public Window getWindow() {
        Window window = state.window;
        // Falls back to the dialog's own window when the state holds none.
        return window == null ? super.getWindow() : window;
    }

    @Override 
    public boolean isShowing() {
        // Reports hidden after disposal even while the flag is still true.
        return (Boolean) state.visible.getValue() && !owner.disposed;
    }

    @Override 
    public void show() {
        if (owner.disposed) {
            return;
        }
        state.visible.setValue(Boolean.TRUE);
    }
}
