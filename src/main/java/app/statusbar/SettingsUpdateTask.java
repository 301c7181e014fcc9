/*
 * Applies one change to a named preset item in the list TaskHost stores. Mode 0 writes str against
 * the item's stored settings and flag. Any other mode replaces the item with a copy whose second
 * value comes from TaskHost.uniqueValue applied to str. Both paths load, change and save under
 * TaskHost.LOCK, so they cannot interleave with other code holding that lock.
 */
package app.statusbar;

import java.io.IOException;
import java.util.ArrayList;

public final class SettingsUpdateTask implements IoRunnable {
    public final int mode;
    public final PresetDialogController target;
    public final PresetItem controller;
    public final String settings;

    public SettingsUpdateTask(PresetDialogController presetDialogController, PresetItem presetItem, String str, int i) {
        this.mode = i;
        this.target = presetDialogController;
        this.controller = presetItem;
        this.settings = str;
    }

    @Override
    public void run() throws IOException {
        int i = this.mode;
        PresetItem tileInfo = this.controller;
        String str = this.settings;
        PresetDialogController presetDialogController = this.target;
        switch (i) {
            case 0: {
                TaskHost taskHost = presetDialogController.contextHelper;
                String tileName = tileInfo.name;
                synchronized (TaskHost.LOCK) {
                    ArrayList tiles = taskHost.loadItems();
                    // The item is looked up by name in freshly loaded data rather than taken from
                    // the captured PresetItem, so the stored settings and flag are used. The name
                    // must still be in the list, or get throws.
                    PresetItem item = (PresetItem) tiles.get(TaskHost.indexOf(tiles, tileName));
                    taskHost.writeEntry(item.settings, str, item.flag);
                }
                return;
            }
            default: {
                TaskHost advancedSettingsActivity = presetDialogController.contextHelper;
                String tileName = tileInfo.name;
                synchronized (TaskHost.LOCK) {
                    ArrayList tiles = advancedSettingsActivity.loadItems();
                    int index = TaskHost.indexOf(tiles, tileName);
                    PresetItem item = (PresetItem) tiles.get(index);
                    tiles.set(index, new PresetItem(tileName, TaskHost.uniqueValue(str, tiles, tileName), item.settings, item.flag));
                    advancedSettingsActivity.saveItems(tiles);
                }
            }
        }
    }
}
