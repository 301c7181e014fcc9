package app.statusbar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The control-center editor canvas. Its children are the placed items (Preset views); one of them
 * may be selected (preset), and editorLink ties the canvas to the host that runs the item actions.
 * level is the canvas zoom in percent.
 */
public final class StatusState extends FrameLayout {
    public Preset preset;
    public EditorLink editorLink;
    public int level = 100;
    public boolean editing;
    public boolean stopped;
    /** 2 while a press may still become a long-press drag; pressedView is the item under it. */
    public int dragState;
    public View pressedView;

    public StatusState(Context context) {
        super(context);
        setClipChildren(false);
    }

    /** Selects the item with key; an unknown key clears the selection. */
    public final void select(String key) {
        if (this.stopped) {
            return;
        }
        Preset found = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Preset && ((Preset) child).entry.key.equals(key)) {
                found = (Preset) child;
            }
        }
        this.preset = found;
        this.editing = found != null;
        refresh();
    }

    /** Ends a running edit (a move or resize) and keeps the selection. */
    public final void finishEditing() {
        this.editing = false;
        refresh();
    }

    /** Drops the selection and any running edit. */
    public final void cancel() {
        this.editing = false;
        this.preset = null;
        refresh();
    }

    /** Ends editing for good, e.g. while a backup replaces the settings. */
    public final void stop() {
        cancel();
        this.stopped = true;
    }

    /** Marks the selected item and lays the canvas out again. */
    public final void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == this.preset);
        }
        requestLayout();
        invalidate();
    }
}
