/*
 * A two-argument callback that takes a t_2 and an int of flags. When O returns true it asks host
 * to draw the icon for info's package; otherwise it calls R on the t_2. Either way it returns
 * m_2.a.
 */
package app.statusbar;

import java.util.Set;

import l0.t_2;
import l4.m_2;
import w4.e_2;

public final class WindowInsetsHandler implements e_2 {

    public final AppListViewModel host;
    public final AppEntry info;

    public WindowInsetsHandler(AppListViewModel appListViewModel, AppEntry appEntry) {
        this.host = appListViewModel;
        this.info = appEntry;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        t_2 composer = (t_2) obj;
        int changed = ((Number) obj2).intValue();
        // The second argument to O is true unless the low two bits of changed equal 2; for
        // example, changed 6 gives false.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            String str = this.info.packageName;
            Set set = AppListViewModel.COLOR_KEYS;
            this.host.drawAppIcon(str, composer, 0);
        } else {
            composer.R();
        }
        return m_2.a;
    }
}
