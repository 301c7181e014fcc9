package app.statusbar;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Deletes a preset from the store (the delete of the preset dialog, mode 1). Runs on the preset
 * executor under the store lock, like the save, rename and copy tasks.
 */
public final class ConfigWriteTask implements IoRunnable {
    public final PresetDialogController target;
    public final PresetItem item;
    public final int mode;

    public ConfigWriteTask(PresetDialogController target, PresetItem item, int mode) {
        this.target = target;
        this.item = item;
        this.mode = mode;
    }

    @Override
    public final void run() throws IOException {
        TaskHost store = this.target.contextHelper;
        synchronized (TaskHost.LOCK) {
            // The list is reloaded and the preset looked up by name, as another task may have
            // changed it since the dialog was shown.
            ArrayList items = store.loadItems();
            items.remove(TaskHost.indexOf(items, this.item.name));
            store.saveItems(items);
        }
    }
}
