package app.statusbar;

import java.io.File;

/** File entry with a name and a flag. */
public final class CachedFileEntry {
    public final String name;
    public final File file;
    public final boolean cacheable;

    /**
     * Values are stored as given and never change.
     */
    public CachedFileEntry(String name, File file, boolean cacheable) {
        this.name = name;
        this.file = file;
        this.cacheable = cacheable;
    }
}
