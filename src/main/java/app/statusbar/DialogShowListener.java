/*
 * Runs when an AlertDialog appears and installs a ScaleDialogListener as the click handler of its
 * positive button. The listener receives the owner view, the dialog, the input fields, the text
 * and the check box.
 */
package app.statusbar;

public final class DialogShowListener implements android.content.DialogInterface.OnShowListener {
    public final app.statusbar.ControlGroupView owner;
    public final android.app.AlertDialog dialog;
    public final android.widget.EditText[] inputs;
    public final String text;
    public final android.widget.CheckBox checkBox;

    public DialogShowListener(app.statusbar.ControlGroupView a, android.app.AlertDialog b, android.widget.EditText[] c, String d, android.widget.CheckBox e) {
        this.owner = a;
        this.dialog = b;
        this.inputs = c;
        this.text = d;
        this.checkBox = e;
    }

    @Override
    public final void onShow(android.content.DialogInterface dialog) {
        // The button only exists once the dialog is shown, which is why this is done in onShow.
        // Replacing its click listener also removes the automatic dismiss, so closing is left to
        // the new listener.
        final android.widget.Button button = this.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(new app.statusbar.ScaleDialogListener(this.owner, this.dialog, this.inputs, this.text, this.checkBox));
    }
}
