/*
 * Applies a change to one control-page tile and then relabels its button. Branch 0 toggles through
 * FlagToggleOperator(3) and shows the show-item label when the tile is expanded, or hide-item when
 * it is not. Any other branch applies action 4 and shows pair-vertical when the tile's width is 1,
 * or pair-horizontal otherwise.
 */
package app.statusbar;

import android.widget.Button;

import io.github.yudigaga.fusionstatusbar.R;

public final class ButtonTextUpdater implements Runnable {
    public final int branch;
    public final TaskHost controller;
    public final String key;
    public final ActivityHost pageContext;
    public final Button[] buttons;

    public ButtonTextUpdater(TaskHost controller, String key, ActivityHost pageContext, Button[] buttons, int branch) {
        this.branch = branch;
        this.controller = controller;
        this.key = key;
        this.pageContext = pageContext;
        this.buttons = buttons;
    }

    @Override
    public final void run() {
        switch (branch) {
            case 0:
                controller.applyOperator(key, new FlagToggleOperator(3), true, pageContext);
                // The tile is looked up again after the change, so the label reflects the new
                // state. When no tile matches key the text stays as it was, and only buttons[0] is
                // ever touched.
                TileSpec m = TaskHost.findTile(key, ((ControlHolder) controller.state).settings, pageContext);
                if (m != null) buttons[0].setText(m.expanded ? TaskHost.getString(pageContext, R.string.ui_control_page_show_item) : TaskHost.getString(pageContext, R.string.ui_control_page_hide_item));
                break;
            default:
                controller.applyAction(key, 4, pageContext);
                TileSpec m2 = TaskHost.findTile(key, ((ControlHolder) controller.state).settings, pageContext);
                if (m2 != null) buttons[0].setText(m2.width == 1 ? TaskHost.getString(pageContext, R.string.ui_control_page_pair_vertical) : TaskHost.getString(pageContext, R.string.ui_control_page_pair_horizontal));
                break;
        }
    }
}
