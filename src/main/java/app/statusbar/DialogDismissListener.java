/*
 * Dismiss listener bound to one dialog; when that dialog is dismissed for any reason, it removes
 * the dialog from its owner's sheets collection.
 */
package app.statusbar;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Dialog dialog;

    public DialogDismissListener(final SheetManager owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public final SheetManager owner;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.sheets.remove(this.dialog);
    }
}
