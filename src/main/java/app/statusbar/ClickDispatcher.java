/*
 * Routes a click by kind: kinds 0 and 1 select a preset through its editor link, and any other
 * kind forwards the click to a target view.
 */
package app.statusbar;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads the host's current preset and does nothing when none is selected.
                StatusState state = (StatusState) ((TaskHost) this.target).state;
                Preset selected = state.preset;
                if (selected != null) {
                    EditorLink link = state.editorLink;
                    String id = selected.entry.key;
                    ((TaskHost) link.host).selectPreset(id, (PageGroupEditor) link.editor);
                }
                return;
            }
            case 1: {
                Preset preset = (Preset) this.target;
                // Kind 1 reaches the link through the clicked preset's owner, and makes no null
                // check on the preset.
                EditorLink link = preset.owner.editorLink;
                String id = preset.entry.key;
                ((TaskHost) link.host).selectPreset(id, (PageGroupEditor) link.editor);
                return;
            }
            default:
                ((View) this.target).performClick();
                return;
        }
    }
}
