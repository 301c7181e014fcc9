/*
 * Immutable icon entry whose searchKey is the label lowercased once with Locale.ROOT, so matching
 * ignores case and the device locale; a null label throws in the constructor.
 */
package app.statusbar;

import android.graphics.Bitmap;

import java.util.Locale;

public final class IconInfo {
    public final String label;
    public final String searchKey;
    public final String category;
    public final String path;
    public final Bitmap icon;


    public IconInfo(String label, String category, String path, Bitmap icon) {
        this.label = label;
        this.searchKey = label.toLowerCase(Locale.ROOT);
        this.category = category;
        this.path = path;
        this.icon = icon;
    }
}
