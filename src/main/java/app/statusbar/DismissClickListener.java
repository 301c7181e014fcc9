package app.statusbar;

import android.content.DialogInterface;

/**
 * Click listener that clears the selected restore of its {@link BackupController}.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final BackupController owner;

    public DismissClickListener(BackupController owner) {
        this.owner = owner;
    }

    /**
     * The dialog and the clicked button are both ignored.
     */
    @Override public final void onClick(DialogInterface d, int w) {
        owner.startRestore(null);
    }
}
