/*
 * Runs one of three refreshes on a view group, chosen by kind. Kind 0 reapplies the text views
 * held by TextRefs, kind 1 refreshes the group through ControlCenterHooks, and any other kind
 * requests layout from the top of the view tree.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public final class LayoutRefreshTask implements Runnable {
    public final int kind;
    public final ViewGroup root;

    public LayoutRefreshTask(ViewGroup root, int kind) {
        this.kind = kind;
        this.root = root;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // The references are read when the task runs, not when it was created, so the
                // views held at that moment are used.
                TextView drawableRef = (TextView) TextRefs.drawableHolder.ref.get();
                TextView textRef = (TextView) TextRefs.textHolder.ref.get();
                TextRefs.apply(this.root, drawableRef, textRef);
                return;
            case 1:
                ControlCenterHooks.refreshGroup(this.root);
                return;
            default:
                // Walk up to the topmost view and request a new layout pass there
                View current = this.root;
                while (true) {
                    ViewParent parent = current.getParent();
                    // The walk stops at the first parent that is not a View, such as the view
                    // root, so requestLayout reaches the outermost view.
                    if (!(parent instanceof View)) {
                        break;
                    }
                    current = (View) parent;
                }
                current.requestLayout();
        }
    }
}
