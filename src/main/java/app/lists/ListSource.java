package app.lists;

import app.statusbar.AppEntry;
import app.statusbar.CacheKey;
import app.statusbar.Shortcut;

/**
 * Key function of the desktop lists: maps a list item to the stable key its row is kept under.
 * Kind 14 keys a shortcut by package and target, 15 an app by package name, 17 an activity by
 * its cache key.
 */
public final class ListSource implements functions.ValueMapper, w4.c_2 {
    public final int kind;

    public ListSource(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 14: {
                Shortcut shortcut = (Shortcut) item;
                return shortcut.packageName + "|" + shortcut.target;
            }
            case 15:
                return ((AppEntry) item).packageName;
            default:
                return ((CacheKey) item).key;
        }
    }

    @Override
    public final Object h(Object item) {
        return invoke(item);
    }
}
