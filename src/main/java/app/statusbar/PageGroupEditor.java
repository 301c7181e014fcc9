package app.statusbar;

import android.view.View;

/** Callback that refreshes the page group editor for a view. */
public interface PageGroupEditor {
    /**
     * Receives the dialog's view; nothing is returned, so any refresh must act on that view.
     */
    void refreshPageGroupEditor(View dialog);
}
