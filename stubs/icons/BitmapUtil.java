// Stand-in for material-icons backing fields (Icons.Filled.Home, MoreVert, Settings), built once by their first user.
package icons;

import vector.ImageVector;

/** Cached icon vectors; null until first built. */
public final class BitmapUtil {
    public static ImageVector homeIcon;
    public static ImageVector moreVertIcon;
    public static ImageVector settingsIcon;

    private BitmapUtil() {
    }
}
