package app.statusbar;

import java.io.IOException;

/**
 * Writes the given settings as a new preset under the given name. Runs on the preset executor;
 * a store refusal (duplicate or invalid name, limit reached) comes back as an exception.
 */
public final class PresetSaveTask implements IoRunnable {
    public final PresetDialogController host;
    public final String name;
    public final BlurSettings settings;
    /** Saved with the settings; loading the preset restores it (PresetItem.flag). */
    public final boolean flag;

    public PresetSaveTask(PresetDialogController host, String name, BlurSettings settings, boolean flag) {
        this.host = host;
        this.name = name;
        this.settings = settings;
        this.flag = flag;
    }

    @Override
    public final void run() throws IOException {
        TaskHost store = host.contextHelper;
        // The same lock as the rename and copy tasks, so writers cannot overwrite each other.
        synchronized (TaskHost.LOCK) {
            store.writeEntry(settings, name, flag);
        }
    }
}
