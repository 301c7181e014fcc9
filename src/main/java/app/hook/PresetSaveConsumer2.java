/*
 * Takes a preset name and asks the store to run a PresetSaveTask built from the store, that name,
 * the render config and the overwrite flag, through runWithMessage with the preset_saved string.
 */
package app.hook;

import io.github.yudigaga.fusionstatusbar.R;

import java.util.function.Consumer;

public final class PresetSaveConsumer2 implements Consumer {
    public final RenderConfig listener;
    public final CacheHolder presetStore;
    public final boolean overwrite;

    public PresetSaveConsumer2(CacheHolder presetStore, RenderConfig listener, boolean overwrite) {
        this.presetStore = presetStore;
        this.listener = listener;
        this.overwrite = overwrite;
    }

    @Override
    public final void accept(Object obj) {
        // A non-String argument throws ClassCastException.
        String name = (String) obj;
        CacheHolder cacheHolder = this.presetStore;
        RenderConfig renderConfig = this.listener;
        boolean overwrite = this.overwrite;
        cacheHolder.runWithMessage(new PresetSaveTask(cacheHolder, name, renderConfig, overwrite), R.string.preset_saved);
    }
}
