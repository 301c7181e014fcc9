/*
 * Click handler for a dialog button that reads the trimmed text of an EditText. A blank name puts
 * the owner's invalid-name error on the field and leaves the dialog open. Otherwise the dialog is
 * dismissed and the name is passed to the callback.
 */
package app.statusbar;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class NameInputClickListener implements View.OnClickListener {

    public final PresetDialogController owner;
    public final EditText input;
    public final AlertDialog dialog;
    public final Consumer callback;

    public NameInputClickListener(PresetDialogController controller, EditText editText, AlertDialog alertDialog, Consumer consumer) {
        this.owner = controller;
        this.input = editText;
        this.dialog = alertDialog;
        this.callback = consumer;
    }

    @Override
    public final void onClick(View view) {
        PresetDialogController owner = this.owner;
        EditText inputEditText = this.input;
        String presetName = inputEditText.getText().toString().trim();
        // Because the text is trimmed first, input of only spaces counts as empty and is rejected.
        if (presetName.isEmpty()) {
            inputEditText.setError(owner.activity.getString(R.string.preset_invalid_name));
        } else {
            // The dialog is dismissed before the callback runs, so the callback always sees it
            // closed.
            this.dialog.dismiss();
            this.callback.accept(presetName);
        }
    }
}
