/*
 * A callback type that fills a given LinearLayout with content.
 */
package app.statusbar;

import android.widget.LinearLayout;

public interface ContainerPopulator {
    void populate(LinearLayout root);
}
