/*
 * Dispatches a dialog confirmation to one of two actions by mode number. Mode 0 starts a restore
 * on a BackupController with a NotificationWrapper, and any other mode deletes a preset through a
 * PresetDialogController. As a BooleanSupplier, the same object runs the click path and reports
 * true.
 */
package app.statusbar;

import android.content.DialogInterface;

import java.util.function.BooleanSupplier;

import io.github.yudigaga.fusionstatusbar.R;

public final class DialogClickListener implements DialogInterface.OnClickListener, BooleanSupplier {
    public final int mode;
    public final AutoCloseable target;
    public final Object value;

    /**
     * The mode must match the target and value types, or the casts in onClick throw
     * ClassCastException.
     */
    public DialogClickListener(AutoCloseable closeable, Object value, int i) {
        this.mode = i;
        this.target = closeable;
        this.value = value;
    }

    /** The confirm action of a Compose message dialog: runs the same action, then the dialog closes. */
    @Override
    public final boolean getAsBoolean() {
        // The dialog and button arguments are ignored by onClick, so null and -1 are enough.
        onClick(null, -1);
        return true;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0:
                ((BackupController) this.target).startRestore((NotificationWrapper) this.value);
                return;
            default:
                PresetDialogController presetDialogController = (PresetDialogController) this.target;
                PresetItem presetItem = (PresetItem) this.value;
                // getClass() forces a NullPointerException here if the controller is null.
                presetDialogController.getClass();
                // Runs a kind-1 ConfigWriteTask for the preset, then shows the preset_deleted
                // message.
                presetDialogController.runWithMessage(new ConfigWriteTask(presetDialogController, presetItem, 1), R.string.preset_deleted);
                return;
        }
    }
}
