/*
 * Holds one dialog's title, label, callbacks and observable visible state, plus a dialog handle
 * that is set after construction.
 */
package app.statusbar;

import android.app.Dialog;
import android.view.Window;

public final class DialogHolder {
    public final w4.a_2 onChange;
    public final t0.f_2 options;
    public final String title;
    public final String label;
    public final l0.k1_2 state;
    public boolean visible;
    public Window window;
    public ObservableDialog dialogHandle;

    public DialogHolder(String str, String str2, w4.a_2 onChange, t0.f_2 options) {
        this.title = str;
        this.label = str2;
        this.onChange = onChange;
        this.options = options;
        // The observable state starts at TRUE, matching the visible flag below.
        this.state = l0.u_2.r(Boolean.TRUE);
        this.visible = true;
    }

    public final Dialog getDialog() {
        // getDialog never returns null. When no handle has been set, it calls x4.i_2.k("handle")
        // and then throw null, which raises a NullPointerException if that call returns.
        Dialog observableDialog = this.dialogHandle;
        if (observableDialog != null) {
            return observableDialog;
        }
        x4.i_2.k("handle");
        throw null;
    }
}
