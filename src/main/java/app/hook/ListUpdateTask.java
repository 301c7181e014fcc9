/*
 * Applies a value change to one stored ProfileEntry, found by the entry's key, while holding
 * PageController.LOCK, so the load, change and save are not interleaved with other holders of that
 * lock.
 */
package app.hook;

import java.io.IOException;
import java.util.ArrayList;

public final class ListUpdateTask implements IoRunnable {
    public final int kind;

    public final CacheHolder holder;
    public final ProfileEntry entry;
    public final String value;


    public ListUpdateTask(CacheHolder holder, ProfileEntry entry, String value, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.entry = entry;
        this.value = value;
    }

    @Override
    public final void run() throws IOException {
        switch (this.kind) {
            // Kind 0 hands the stored entry's label and state, with the new value, to updateEntry,
            // which does its own writing; the key itself is not passed.
            case 0: {
                CacheHolder cacheEntry = this.holder;
                ProfileEntry fieldEntry = this.entry;
                String fieldValue = this.value;

                PageController controller = cacheEntry.controller;
                String key = fieldEntry.key;
                synchronized (PageController.LOCK) {
                    ArrayList<ProfileEntry> entries = controller.loadEntries();
                    ProfileEntry previous = entries.get(PageController.indexOf(entries, key));
                    controller.updateEntry(previous.label, fieldValue, previous.state);
                }
                break;
            }
            // Other kinds rebuild the entry in place and save the whole list back with
            // saveEntries. The key, label and state are kept, and the second field comes from
            // buildEntry given the full list.
            default: {
                CacheHolder cacheEntry = this.holder;
                ProfileEntry fieldEntry = this.entry;
                String fieldValue = this.value;

                PageController controller = cacheEntry.controller;
                String key = fieldEntry.key;
                synchronized (PageController.LOCK) {
                    ArrayList<ProfileEntry> entries = controller.loadEntries();
                    int index = PageController.indexOf(entries, key);
                    ProfileEntry previous = entries.get(index);
                    entries.set(index, new ProfileEntry(key, PageController.buildEntry(fieldValue, entries, key),
                            previous.label, previous.state));
                    controller.saveEntries(entries);
                }
                break;
            }
        }
    }
}
