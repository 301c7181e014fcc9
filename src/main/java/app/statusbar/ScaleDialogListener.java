/*
 * Handles the confirm click of a group member dialog. It reads five text fields, checks the scale,
 * builds a GroupMember and hands the updated group data to the owning panel. The panel's current
 * TileSpec is read on each click, and a missing or locked spec makes the click only close the
 * dialog.
 */
package app.statusbar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import io.github.yudigaga.fusionstatusbar.R;

/** Validates the dialog fields and saves one group member. */
public final class ScaleDialogListener implements View.OnClickListener {
    public final ControlGroupView panel;
    public final AlertDialog dialog;
    /**
     * Fields 0 to 3 hold four integers passed to GroupMember in that order, and field 4 holds the
     * scale percent. At least five entries are needed.
     */
    public final EditText[] fields;
    public final String packageName;
    public final CheckBox checkBox;

    public ScaleDialogListener(
            ControlGroupView owner,
            AlertDialog dialog,
            EditText[] fields,
            String packageName,
            CheckBox checkBox) {
        this.panel = owner;
        this.dialog = dialog;
        this.fields = fields;
        this.packageName = packageName;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        ControlGroupView owner = this.panel;
        EditText[] dialogInputs = this.fields;
        String package1 = this.packageName;
        CompoundButton checkedBox = this.checkBox;
        Dialog dialog = this.dialog;
        try {
            TileSpec bounds = (TileSpec) owner.stateRef.get();
            // With no state or a locked state, nothing is saved and the dialog is closed.
            if (bounds != null && !bounds.locked) {
                int scalePercent;
                try {
                    // The scale is parsed in its own try, so a non-number here shows the number
                    // error on field 4 rather than the geometry error.
                    scalePercent = Integer.parseInt(dialogInputs[4].getText().toString());
                } catch (NumberFormatException ignored) {
                    dialogInputs[4]
                            .setError(
                                    owner.getText(
                                            R.string.ui_control_group_scale_number_error,
                                            25,
                                            200));
                    return;
                }
                // The bounds are inclusive: 25 and 200 pass, while 24 or 250 fall through to the
                // range error.
                if (scalePercent >= 25 && scalePercent <= 200) {
                    // A non-numeric field 0 to 3 throws NumberFormatException, a subclass of
                    // IllegalArgumentException. The outer catch then shows the geometry error and
                    // leaves the dialog open.
                    GroupMember member =
                            new GroupMember(
                                    package1,
                                    Integer.parseInt(dialogInputs[0].getText().toString()),
                                    Integer.parseInt(dialogInputs[1].getText().toString()),
                                    Integer.parseInt(dialogInputs[2].getText().toString()),
                                    Integer.parseInt(dialogInputs[3].getText().toString()),
                                    checkedBox.isChecked(),
                                    scalePercent);
                    // The dialog is dismissed only after onStateChanged returns, so an
                    // IllegalArgumentException raised there also leads to the geometry error.
                    owner.onStateChanged(bounds.groupData.with(member));
                    dialog.dismiss();
                    return;
                }
                dialogInputs[4]
                        .setError(
                                owner.getText(
                                        R.string.ui_control_group_scale_range_error,
                                        25,
                                        200));
                return;
            } else {
                dialog.dismiss();
                return;
            }
        } catch (IllegalArgumentException ignored) {
        }
        // This is reached only through the caught IllegalArgumentException, because every other
        // path returns first.
        dialogInputs[0]
                .setError(owner.getText(R.string.ui_control_group_geometry_error));
    }
}
