/*
 * Adapts a one-argument callback: whatever the argument, h hands the stored section to the owner's
 * submit and returns m_2.a.
 */
package app.statusbar;

import l4.m_2;
import w4.c_2;

public final class KeyboardActionHandler implements c_2 {


    public final int mode;

    public final PanelSection action;

    public final AppListViewModel owner;

    public KeyboardActionHandler(
            AppListViewModel owner, PanelSection action, int i) {
        this.mode = i;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final Object h(Object obj) {
        int i = this.mode;
        // Both branches do the same thing, so mode has no effect on the outcome.
        switch (i) {
            case 0:
                this.owner.submit(this.action);
                break;
            default:
                this.owner.submit(this.action);
                break;
        }
        return m_2.a;
    }
}
