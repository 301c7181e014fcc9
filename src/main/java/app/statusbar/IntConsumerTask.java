/*
 * Routes an int to a handler picked by kind: forwarding it to an EventConsumer or another
 * IntConsumer, writing it as text into the fifth field of an EditText array, or driving the preset
 * dialog's save prompt and deferred action.
 */
package app.statusbar;

import android.widget.EditText;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.IntConsumer;

// Dispatches an int value to one of several handlers chosen by kind.
public final class IntConsumerTask implements IntConsumer {
    public final int kind;
    public final Object target;
    public IntConsumerTask(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override
    public final void accept(int v) {
        switch (kind) {
            case 0:
                ((EventConsumer) target).accept(v);
                break;
            case 1:
                ((EditText[]) target)[4].setText(String.valueOf(v));
                break;
            case 2:
                PresetDialogController pdl = (PresetDialogController) target;
                // Both preset paths first require canRun(). A value of 0 opens the save prompt
                // with an empty name for the current settings; any other value marks the
                // controller busy and queues DeferredAction kind 0 on the shared executor.
                if (v == 0) {
                    if (!pdl.canRun()) break;
                    ControlHolder snapshot = (ControlHolder) pdl.activity.controlHost.state;
                    BlurSettings current = snapshot.settings;
                    boolean enabled = snapshot.enabled;
                    // No prompt is shown when the snapshot has no settings yet, and nothing else
                    // happens in that case.
                    if (current != null) pdl.showPresetDialog(R.string.preset_save_current, "", new PresetSaveConsumer(pdl, current, enabled));
                } else if (pdl.canRun()) {
                    pdl.busy = true;
                    PresetDialogController.executor.execute(new DeferredAction(pdl, 0));
                }
                break;
            default:
                ((IntConsumer) target).accept(v);
                break;
        }
    }
}
