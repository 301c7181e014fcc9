/*
 * Forwards a selected int to the owner, chosen by kind. Kinds 0 to 7 pass the stored index and the
 * selection to SessionHolder.update inside an IndexValueUpdate, each kind with its own code (kind
 * 0 sends 2, kind 3 sends 0, kind 7 sends 8). Any other kind edits the MainActivity's telemetry
 * settings at the index.
 */
package app.hook;

import app.session.SessionHolder;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.function.IntConsumer;

public final class IndexSelectionConsumer implements IntConsumer {
    public final int kind;
    public final Object owner;
    public final int index;

    public IndexSelectionConsumer(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    public final void accept(int selection) {
        switch (this.kind) {
            case 0:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 2));
                return;
            case 1:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 1));
                return;
            case 2:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 4));
                return;
            case 3:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 0));
                return;
            case 4:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 5));
                return;
            case 5:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 6));
                return;
            case 6:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 3));
                return;
            case 7:
                ((SessionHolder) this.owner).update(new IndexValueUpdate(this.index, selection, 8));
                return;
            default:
                MainActivity activity = (MainActivity) this.owner;
                // Skipped while the activity syncs its UI, and when the selection already equals
                // the value at the index, so unchanged selections do not re-apply the editor.
                if (!activity.syncingUi) {
                    TelemetrySettings settings = activity.editor.settings;
                    int index = this.index;
                    if (selection != settings.valueAt(index)) {
                        EditorState editor = activity.editor;
                        activity.applyEditor(editor.withSettings(editor.settings.withValue(index, selection)));
                    }
                }
                return;
        }
    }
}
