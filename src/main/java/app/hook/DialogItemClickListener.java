/*
 * Handles item clicks in a list shown inside a dialog that is held in a shared reference. A click
 * counts only while the dialog is showing and the adapter reports the row enabled, and then the
 * dialog is dismissed before the position goes to the callback.
 */
package app.hook;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntConsumer;

import runtime.ComposeIntrinsics;
import kotlin.jvm.internal.Ref;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final Ref.ObjectRef dialogHolder;
    public final MenuAdapter adapter;
    public final IntConsumer selectionCallback;

    public DialogItemClickListener(Ref.ObjectRef dialogHolder, MenuAdapter adapter, IntConsumer selectionCallback) {
        this.dialogHolder = dialogHolder;
        this.adapter = adapter;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView,
                                   View view,
                                   int position,
                                   long id) {
        Dialog somePopup = (Dialog) dialogHolder.element;
        if (somePopup == null) {
            // An unset holder is an error: either throwUninitialized throws or the throw that
            // follows does, so execution never goes on.
            ComposeIntrinsics.throwUninitialized("handle");
            throw null;
        }
        boolean popupShowing = somePopup.isShowing();

        // Clicks on disabled rows, or clicks arriving after the dialog has closed, are ignored
        // without dismissing anything.
        if (popupShowing && adapter.isEnabled(position)) {
            Dialog somePopup2 = (Dialog) dialogHolder.element;
            if (somePopup2 != null) {
                somePopup2.dismiss();
                selectionCallback.accept(position);
                return;
            }
            ComposeIntrinsics.throwUninitialized("handle");
            throw null;
        }
    }

}
