/*
 * Click listener that answers any click by calling performClick on the target view it was built
 * with; both kind values take the same path.
 */
package app.statusbar;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {
    public final int kind;
    public final View target;

    public ClickForwarder(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.target.performClick();
                return;
            }
            default: {
                this.target.performClick();
                return;
            }
        }
    }
}
