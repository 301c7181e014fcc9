/*
 * Takes a preset name and asks the PresetDialogController to run a SettingsUpdateTask for it with
 * the preset_saved message.
 */
package app.statusbar;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class PresetSaveConsumer2 implements Consumer {
	public final PresetDialogController presetStore;
	public final PresetItem presetSaver;
	public final int mode;

	public PresetSaveConsumer2(PresetDialogController presetStore, PresetItem presetSaver, int mode) {
		this.presetStore = presetStore;
		this.mode = mode;
		this.presetSaver = presetSaver;
	}

	@Override
	public final void accept(Object value) {
		int m = mode;
		String name = (String) value;
		// Only mode 0 differs: it builds the task with flag 1, and every other mode uses flag 0.
		switch (m) {
			case 0:
				PresetDialogController store0 = presetStore;
				PresetItem saver0 = presetSaver;
				store0.runWithMessage(new SettingsUpdateTask(store0, saver0, name, 1), R.string.preset_saved);
				return;
			default:
				PresetDialogController store = presetStore;
				PresetItem saver = presetSaver;
				store.runWithMessage(new SettingsUpdateTask(store, saver, name, 0), R.string.preset_saved);
				return;
		}
	}

}
