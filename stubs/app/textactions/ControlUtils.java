// Stand-in for the merged lambdas of androidx.compose.foundation's text toolbar under the name app.textactions.ControlUtils (0 runs an update on the view's thread, 1 refreshes the action mode, 2 its content rectangle).
package app.textactions;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;

public final class ControlUtils implements functions.Function1 {
    public final ActionModeCoordinator owner;
    public final int kind;

    public ControlUtils(ActionModeCoordinator owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        ActionMode actionMode = owner.actionMode;
        switch (kind) {
            case 0: {
                w4.a_2 update = (w4.a_2) argument;
                Handler handler = owner.view.getHandler();
                if (handler == null || handler.getLooper() == Looper.myLooper()) {
                    update.a();
                } else {
                    handler.post(update::a);
                }
                break;
            }
            case 1:
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                break;
            default:
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                break;
        }
        return l4.m_2.a;
    }
}
