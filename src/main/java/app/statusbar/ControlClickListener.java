/*
 * Selects one option index when its item is clicked.
 */
package app.statusbar;

import android.view.View;
import android.widget.LinearLayout;

public final class ControlClickListener implements View.OnClickListener {
    public final OptionSelectorView control;
    public final LinearLayout item;
    public final int index;

    public ControlClickListener(OptionSelectorView control, LinearLayout item, int index) {
        this.control = control;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        OptionSelectorView control = this.control;
        // Both the selector and the clicked item must be enabled; if either is disabled, the click
        // does nothing.
        if (control.isEnabled() && this.item.isEnabled()) {
            control.choose(this.index);
        }
    }
}
