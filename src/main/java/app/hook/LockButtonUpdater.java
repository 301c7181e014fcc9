/*
 * Refreshes a control page after a lock change. It updates the page in the controller with a fresh
 * FlagFlipper and looks the page up again among the tracked pages. It then relabels the first
 * button, notifies the listener, sets the lock toggle's enabled state and refreshes the page group
 * editor.
 */
package app.hook;

import android.view.View;
import android.widget.Button;

import io.github.yudigaga.fusionstatusbar.R;

public final class LockButtonUpdater implements Runnable {
    public final StateHolder controller;
    public final String pageId;
    public final CallbackHolder pageGroup;
    public final Button[] buttons;
    public final StateListener stateListener;
    public final StateButton lockToggle;
    public final View pageView;

    public LockButtonUpdater(StateHolder controller, String pageId, CallbackHolder pageGroup,
                      Button[] buttons, StateListener stateListener, StateButton lockToggle, StatusBarPrefs pageView) {
        this.controller = controller;
        this.pageId = pageId;
        this.pageGroup = pageGroup;
        this.buttons = buttons;
        this.stateListener = stateListener;
        this.lockToggle = lockToggle;
        this.pageView = pageView;
    }

    @Override
    public final void run() {
        FlagFlipper toggle = new FlagFlipper(0);
        StateHolder stateHolder = controller;
        String pageId = this.pageId;
        CallbackHolder pageGroup = this.pageGroup;
        // The update runs first, so findPage below reads the page's new locked value.
        stateHolder.updatePage(pageId, toggle, true, pageGroup);
        PageEntry page = StateHolder.findPage(pageId, ((ChangeTracker) stateHolder.store).pages, pageGroup);
        // If the page cannot be found, every widget is left untouched.
        if (page != null) {
            boolean locked = page.locked;
            // A locked page offers the unlock label, and an unlocked page the lock label.
            buttons[0].setText(locked ?
                    StateHolder.localizedString(pageGroup, R.string.ui_control_page_unlock_item) : StateHolder.localizedString(pageGroup, R.string.ui_control_page_lock_item));
            stateListener.onPageChanged(page);
            // The lock toggle stays disabled while the page is locked.
            lockToggle.setEnabled(!locked);
            View pageView = this.pageView;
            // pageView is optional; null skips the editor refresh.
            if (pageView != null) {
                pageGroup.refreshPageGroupEditor(pageView);
            }
        }
    }
}
