package app.statusbar;

import java.util.HashMap;

/**
 * Tasks still waiting, by key. Guarded by this object's monitor; BooleanSupplierTask reports
 * whether any are left.
 */
public final class PendingTasks {
    public final HashMap entries = new HashMap();
}
