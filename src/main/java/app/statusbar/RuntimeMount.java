package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view the module mounted into a host container at runtime. restore takes it out again (with
 * the reason of the last restore kept); finish marks the mount as done so it is not restored twice.
 */
public final class RuntimeMount {
    public final View view;
    public String restoreReason;
    public boolean restored;
    public boolean finished;

    public RuntimeMount(View view) {
        this.view = view;
    }

    /** Detaches the mounted view from its parent; force also restores a finished mount. */
    public final void restore(String reason, boolean force) {
        if (this.finished && !force) {
            return;
        }
        this.restoreReason = reason;
        if (this.view != null && this.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.view.getParent()).removeView(this.view);
        }
        this.restored = true;
    }

    public final void finish() {
        this.finished = true;
    }
}
