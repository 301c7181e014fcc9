// Stand-in for the suspend body of androidx.compose.foundation's text-toolbar showTextContextMenu under the name app.textactions.ShowMenuBlock: starts the floating action mode, waits until the session closes, then finishes the mode.
package app.textactions;

import android.view.ActionMode;
import android.view.View;

public final class ShowMenuBlock extends r4.i_2 implements w4.e_2 {
    public final ActionModeCoordinator coordinator;
    public final app.preset.PresetContext dataProvider;
    public final int kind;
    public int label;
    public TextSession session;

    public ShowMenuBlock(ActionModeCoordinator coordinator, app.preset.PresetContext dataProvider, p4.c_2 completion, int kind) {
        super(2, completion);
        this.coordinator = coordinator;
        this.dataProvider = dataProvider;
        this.kind = kind;
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ShowMenuBlock) n(scope, (p4.c_2) completion)).q(l4.m_2.a);
    }

    @Override
    public final p4.c_2 n(Object value, p4.c_2 completion) {
        return new ShowMenuBlock(coordinator, dataProvider, completion, kind);
    }

    @Override
    public final Object q(Object result) {
        if (label == 0) {
            l4.j_2.T(result);
            label = 1;
            session = new TextSession();
            View view = coordinator.view;
            MenuStateSupplier data = dataProvider::getSettings;
            // This bounds supplier always gives null, so onGetContentRect falls back to the
            // default rectangle. Compose places the toolbar at the bounds the text reports.
            MenuStateSupplier bounds = () -> null;
            BackgroundTask start = new BackgroundTask(coordinator, new ActionMenuPopulator(session, data, bounds, view), session, 0);
            if (!view.post(start)) {
                start.run();
            }
            Object closed = ((h5.c_2) session.channel).receive(this);
            if (closed == q4.a_2.COROUTINE_SUSPENDED) {
                return closed;
            }
        }
        ActionMode actionMode = coordinator.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        coordinator.actionMode = null;
        return l4.m_2.a;
    }
}
