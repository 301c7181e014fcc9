// Stand-in for material-icons backing fields (Icons.Filled.Edit, Notifications, Menu), built once by their first user.
package iconset;

import vector.ImageVector;

/** Cached icon vectors; null until first built. */
public final class IconCache {
    public static ImageVector editIcon;
    public static ImageVector notificationsIcon;
    public static ImageVector menuIcon;

    private IconCache() {
    }
}
