// Stand-in for the floating ActionMode.Callback2 of androidx.compose.foundation's text toolbar under the name app.textactions.ActionModeCallback (menu from the populator; closing the mode closes the session).
package app.textactions;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class ActionModeCallback extends ActionMode.Callback2 {
    public final ActionMenuPopulator populator;

    public ActionModeCallback(ActionMenuPopulator populator) {
        this.populator = populator;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return populator.populateMenu(menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return populator.populateMenu(menu);
    }

    /** Each item has its own click listener. */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        populator.session.close();
    }

    /** The content rectangle is the one the selection supplier gives, when it gives one. */
    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        Object bounds = populator.selectionFlow.invoke();
        if (bounds instanceof Rect) {
            outRect.set((Rect) bounds);
        } else {
            super.onGetContentRect(mode, view, outRect);
        }
    }
}
