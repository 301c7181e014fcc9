package tasks;

import app.statusbar.BackupController;
import app.statusbar.PresetDialogController;

/**
 * Reports the end of a background job on the main thread: the controller is no longer busy and
 * shows the message. Kind 1 belongs to a backup export or restore, kind 3 to a preset write.
 */
public final class ResultTask implements Runnable {
    public final int messageRes;
    public final int kind;
    public final Object controller;

    public ResultTask(int messageRes, int kind, Object controller) {
        this.messageRes = messageRes;
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            BackupController backup = (BackupController) this.controller;
            backup.busy = false;
            backup.showToast(this.messageRes);
        } else {
            PresetDialogController presets = (PresetDialogController) this.controller;
            presets.busy = false;
            presets.showToast(this.messageRes);
        }
    }
}
