/*
 * Maps a step index to one action on a TaskHost. Indices 0 to 2 call runStep(index + 1), index 5
 * calls runStep(4), and any other unlisted index calls runStep(5). Index 3 opens the editor for
 * the current preset, and index 4 refreshes the host's state.
 */
package app.statusbar;

/** Runs the host action selected by its step index. */
public final class StepRunner implements Runnable {
    public final TaskHost owner;
    public final int step;

    public StepRunner(TaskHost owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                this.owner.runStep(1);
                return;
            case 1:
                this.owner.runStep(2);
                return;
            case 2:
                this.owner.runStep(3);
                return;
            case 3:
                {
                    StatusState state = (StatusState) this.owner.state;
                    Preset preset = state.preset;
                    // Without a preset, nothing opens. With one, the preset's entry key and the
                    // state's editor link supply the host and the editor that are opened.
                    if (preset != null) {
                        EditorLink link = state.editorLink;
                        String key = preset.entry.key;
                        ((TaskHost) link.host).openEditor(key, (PageGroupEditor) link.editor);
                    }
                    return;
                }
            case 4:
                ((StatusState) this.owner.state).refresh();
                return;
            case 5:
                this.owner.runStep(4);
                return;
            default:
                this.owner.runStep(5);
                return;
        }
    }
}
