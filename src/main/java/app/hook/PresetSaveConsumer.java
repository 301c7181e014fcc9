/*
 * Receives a preset name and has the CacheHolder run a ListUpdateTask for the stored preset,
 * showing the preset_saved toast. Mode 0 builds the task with code 1; any other mode uses code 0.
 */
package app.hook;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class PresetSaveConsumer implements Consumer {
    public final int mode;
    public final CacheHolder store;
    public final ProfileEntry preset;

    public PresetSaveConsumer(CacheHolder store, ProfileEntry preset, int mode) {
        this.mode = mode;
        this.store = store;
        this.preset = preset;
    }

    public final void accept(Object obj) {
        int i = this.mode;
        String str = (String) obj;
        switch (i) {
            case 0:
                CacheHolder cacheHolder = this.store;
                // getClass() here throws NullPointerException at once if store is null.
                cacheHolder.getClass();
                cacheHolder.runWithToast(new ListUpdateTask(cacheHolder, this.preset, str, 1), R.string.preset_saved);
                return;
            default:
                CacheHolder cacheHolder2 = this.store;
                cacheHolder2.getClass();
                cacheHolder2.runWithToast(new ListUpdateTask(cacheHolder2, this.preset, str, 0), R.string.preset_saved);
                return;
        }
    }
}
