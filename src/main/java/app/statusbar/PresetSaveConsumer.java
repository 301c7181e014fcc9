/*
 * Takes a preset name and saves the held BlurSettings under it. It builds a PresetSaveTask and
 * passes it to the dialog controller's runWithMessage with the preset saved message, and the
 * replace flag is handed on to the task.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class PresetSaveConsumer implements Consumer {
    public final PresetDialogController presets;
    public final BlurSettings settings;
    public final boolean replace;

    public PresetSaveConsumer(PresetDialogController presets, BlurSettings settings, boolean replace) {
        this.presets = presets;
        this.settings = settings;
        this.replace = replace;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The input must be a String; any other type throws ClassCastException.
        String str = (String) obj;
        PresetDialogController presets = this.presets;
        presets.runWithMessage(new PresetSaveTask(presets, str, this.settings, this.replace), R.string.preset_saved);
    }
}
