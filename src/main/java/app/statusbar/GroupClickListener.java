package app.statusbar;

import android.view.View;
import android.widget.Toast;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.List;

/**
 * View.OnClickListener for a control-group view.
 *
 * <p>Mode 0 offers the candidate members to add, or shows a toast when there
 * are none; any other mode runs the owner's sink.
 */
public final class GroupClickListener implements View.OnClickListener {
    public final ControlGroupView owner;
    public final int mode;

    public GroupClickListener(ControlGroupView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Candidates are read fresh on each click; with none, a toast shows instead of an
                // empty dialog.
                List<String> members = (List<String>) owner.callbacks.get();
                if (members.isEmpty()) {
                    Toast.makeText(owner.getContext(), owner.getText(R.string.ui_control_group_no_candidates), 0).show();
                } else {
                    SettingsToggleListener actions = owner.actions;
                    // The dialog's chosen index refers to this same list, and kind 1 rechecks it
                    // against the current candidates when the choice arrives.
                    ItemSelectAction2 groupAction = new ItemSelectAction2(1, owner, members);
                    actions.activity.showChoiceDialog(
                        actions.activity.getString(R.string.ui_control_group_add_member),
                        members,
                        groupAction
                    );
                }
                break;
            default:
                owner.sink.run();
        }
    }
}
