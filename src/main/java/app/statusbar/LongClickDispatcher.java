/*
 * Forwards a long click to its target. Mode 0 hands the Preset to its own long-press handler and
 * always consumes the event. Other modes replay the long click on the target and return its
 * result.
 */
package app.statusbar;

import android.view.View;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int mode;
    public final View target;

    public LongClickDispatcher(View view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        View view2 = this.target;
        switch (this.mode) {
            case 0:
                ((Preset) view2).longPressHandler.handleLongPress((Preset) view2);
                return true;
            default:
                return view2.performLongClick();
        }
    }
}
