/*
 * Runs a lock change for one control-page group and then refreshes the controls that show it. It
 * first applies FlagToggleOperator(0) to the group through the controller. It then reads the group
 * back from settings and updates the lock button label, the card style, the toggle's enabled state
 * and, when present, the page group editor.
 */
package app.statusbar;

import app.hook.StateButton;
import android.view.View;
import android.widget.Button;

import io.github.yudigaga.fusionstatusbar.R;

public final class PageLockTask implements Runnable {
    public final TaskHost controller;

    public final String groupId;

    public final ActivityHost page;

    public final Button[] lockButtons;

    public final CardStyleView listener;

    public final StateButton toggle;

    public final View pageView;

    public PageLockTask(TaskHost controller, String groupId, ActivityHost page, Button[] lockButtons, CardStyleView listener, StateButton toggle, ControlGroupView pageView) {
        this.controller = controller;
        this.groupId = groupId;
        this.page = page;
        this.lockButtons = lockButtons;
        this.listener = listener;
        this.toggle = toggle;
        this.pageView = pageView;
    }

    @Override
    public final void run() {
        this.controller.updateGroup(this.groupId, new FlagToggleOperator(0), true, this.page);
        // Reading back after the update makes the UI show the stored state. A null spec means the
        // group was not found, and nothing is refreshed.
        TileSpec spec = TaskHost.findGroup(this.groupId, ((ControlHolder) this.controller.state).settings, this.page);
        if (spec != null) {
            boolean locked = spec.locked;
            // Only the first lock button is relabeled. It reads "unlock" while the group is locked
            // and "lock" otherwise.
            this.lockButtons[0].setText(locked ? TaskHost.resolveString(this.page, R.string.ui_control_page_unlock_item) : TaskHost.resolveString(this.page, R.string.ui_control_page_lock_item));
            this.listener.applySpec(spec);
            // The toggle is disabled while the group is locked.
            this.toggle.setEnabled(true ^ locked);
            View view = this.pageView;
            if (view != null) {
                this.page.refreshPageGroupEditor(view);
            }
        }
    }
}
