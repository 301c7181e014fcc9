/*
 * Routes an int to a target chosen by kind: it forwards the value to an IntSink or IntConsumer,
 * writes it as text into an EditText, or handles a preset menu choice.
 */
package app.hook;

import android.widget.EditText;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.IntConsumer;

public final class IndexedIntConsumer implements IntConsumer {
    public final int kind;
    public final Object target;

    public IndexedIntConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(int value) {
        switch (this.kind) {
            case 0 -> ((IntSink) this.target).accept(value);
            // Requires the target array to hold at least five entries, because the value goes into
            // the EditText at index 4.
            case 1 -> ((EditText[]) this.target)[4].setText(String.valueOf(value));
            case 2 -> {
                CacheHolder dialogs = (CacheHolder) this.target;
                // Choice 0 opens a name dialog to save the current preset, and only when editing
                // is allowed and a preset exists. Any other choice, when editing is allowed, sets
                // busy and runs PresetTask kind 0 on the shared executor.
                if (value == 0) {
                    if (!dialogs.canEdit()) break;
                    AppConfig current = (AppConfig) dialogs.host.activity.presetState.value;
                    Preset preset = current.preset;
                    boolean mayPrompt = current.confirm;
                    if (preset == null) break;
                    dialogs.showNameDialog(
                        R.string.preset_save_current, "",
                        new PresetSaveConsumer2(dialogs, preset, mayPrompt)
                    );
                } else if (dialogs.canEdit()) {
                    dialogs.busy = true;
                    CacheHolder.EXECUTOR.execute(new PresetTask(dialogs, 0));
                }
            }
            default -> ((IntConsumer) this.target).accept(value);
        }
    }
}
