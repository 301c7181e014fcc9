/*
 * Evaluates one of three boolean checks chosen by kind, casting owner, arg1 and arg2 to the types
 * that check needs. Kind 0 reports whether there are pending changes. Kind 1 reports whether a
 * container still shows the expected group and is still live. Any other kind runs a button task on
 * the main activity and returns that task's result.
 */
package app.statusbar;

import android.view.ViewGroup;
import android.widget.Button;

import app.statusbar.work.LauncherTask;
import app.settings.ui.SettingsControls;
import com.xtjm.fusionstatusbar.MainActivity;
import io.github.yudigaga.fusionstatusbar.R;
import changes.ChangeLists;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class ConditionCheck implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        switch (this.kind) {
        case 0: {
            SettingsControls controls = (SettingsControls) this.owner;
            WeakReference ref = (WeakReference) this.arg1;
            ServiceHolder holder = (ServiceHolder) this.arg2;
            // The check runs while holding the lock on the controls object. A cleared weak
            // reference or a null callback gives false without looking at the lists.
            synchronized (controls) {
                boolean pending = false;
                if (ref.get() != null) {
                    ChangeLists refreshResult = holder.callback;
                    // One non-empty list among added, removed and changed is enough: empty added
                    // and removed lists with one changed entry still return true.
                    if (refreshResult != null && (!((List) refreshResult.added).isEmpty() || !((List) refreshResult.removed).isEmpty() || !((List) refreshResult.changed).isEmpty())) {
                        pending = true;
                    }
                }
                return pending;
            }
        }
        case 1: {
            ContainerHost container = (ContainerHost) this.owner;
            ViewGroup targetGroup = (ViewGroup) this.arg1;
            GroupContext sourceGroup = (GroupContext) this.arg2;
            // Uses identity comparison: the container must still hold the exact ViewGroup and
            // GroupContext passed in as arg1 and arg2, and be neither cancelled nor released.
            return container.currentContainer == targetGroup && container.currentState == sourceGroup && !container.cancelled && !container.released;
        }
        default: {
            MainActivity activity = (MainActivity) this.owner;
            Button button = (Button) this.arg1;
            LauncherTask callback = (LauncherTask) this.arg2;
            int[] values = MainActivity.stateValues;
            return activity.runButtonTask(button, callback, R.string.restarting_desktop);
        }
    }
    }

    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    /**
     * Takes kind last, although it is declared first among the fields.
     */
    public ConditionCheck(Object owner, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
