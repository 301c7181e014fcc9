/*
 * Answers one of three checks chosen by caseIndex, casting its three untyped fields as that case
 * needs. Case 0 tests whether a weakly held object is still alive and a status bar callback has a
 * non-empty list. Case 1 tests whether a layout owner is still bound to the same container and
 * grid. Any other index starts a desktop restart and reports the result.
 */
package app.hook;

import android.view.ViewGroup;
import android.widget.Button;

import com.xtjm.fusionstatusbar.MainActivity;

import app.statusbar.work.LauncherTask;
import session.SessionHolder;

import io.github.yudigaga.fusionstatusbar.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class VisibilityCondition implements BooleanSupplier {
    public final int caseIndex;
    public final Object receiver;
    public final Object second;
    public final Object third;

    public VisibilityCondition(Object receiver, Object second, Object third, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean getAsBoolean() {
        boolean z = false;
        switch (this.caseIndex) {
            case 0:
                SessionHolder sessionHolder = (SessionHolder) this.receiver;
                Reference reference = (WeakReference) this.second;
                StatusBarHolder bar = (StatusBarHolder) this.third;
                // Holding the session holder's lock means the reference and the three lists are
                // read as one step with respect to other code that locks the same holder.
                synchronized (sessionHolder) {
                    if (reference.get() != null && bar.callback != null
                            && (!((List) bar.callback.host).isEmpty() || !((List) bar.callback.ref).isEmpty() || !((List) bar.callback.frameField).isEmpty())) {
                        z = true;
                    }
                }
                return z;
            case 1:
                LayoutOwner owner = (LayoutOwner) this.receiver;
                ViewGroup group = (ViewGroup) this.second;
                TileGridLayout grid = (TileGridLayout) this.third;
                // False once the owner points at another container or grid, or has been cancelled
                // or finished.
                return ((owner.container == group && owner.tileGrid == grid && !owner.cancelled && !owner.finished) ? 1 : 0) != 0;
            default:
                MainActivity activity = (MainActivity) this.receiver;
                Button button = (Button) this.second;
                LauncherTask task = (LauncherTask) this.third;
                int[] ids = MainActivity.resourceIds;
                // Unlike the other cases, this one has an effect: it calls startTask with the
                // button, the task and the restarting_desktop message, and returns its result.
                return activity.startTask(button, task, R.string.restarting_desktop);
        }
    }
}
