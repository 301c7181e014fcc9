/*
 * A dialog whose visibility is held in the DialogHolder state value: show, dismiss and cancel only
 * set that value, and never call the platform versions. isShowing reads it back, and the owner's
 * disposed flag blocks show and makes isShowing false.
 */
package app.statusbar;

import android.app.Dialog;
import android.view.Window;

public final class ObservableDialog extends Dialog {
    public final DialogHost owner;
    public final DialogHolder state;

    public ObservableDialog(DialogHost owner, DialogHolder state) {
        super(owner.activity);
        this.owner = owner;
        this.state = state;
    }

    @Override public final void cancel() { dismiss(); }

    @Override public final void dismiss() { state.state.setValue(Boolean.FALSE); }

    /**
     * Falls back to the platform window only while the holder's window is null.
     */
    @Override public final Window getWindow() { return state.window != null ? state.window : super.getWindow(); }

    @Override public final boolean isShowing() { return (Boolean) state.state.getValue() && !owner.disposed; }

    @Override public final void show() { if (!owner.disposed) state.state.setValue(Boolean.TRUE); }
}
