/*
 * Function carrying a list index and a payload, with its job chosen by mode. Mode 0 fills
 * semantics for the option at index in an OptionSelectorView reached through a SettingsControls
 * payload. Any other mode inserts the payload collection into the list argument at index.
 */
package app.statusbar;

import java.util.Collection;
import java.util.List;

public final class IndexedFunction implements w4.c_2
{
    public final int mode;
    public final int index;
    public final Object payload;

    public IndexedFunction(int index, int mode, Object payload)
    {
        this.mode = mode;
        this.index = index;
        this.payload = payload;
    }

    @Override
    public final Object h(Object p1)
    {
        switch (mode)
        {
            case 0 ->
            {
                app.settings.ui.SettingsControls controls = (app.settings.ui.SettingsControls) payload;
                g2.w_2 semantics = (g2.w_2) p1;
                OptionSelectorView selector = (OptionSelectorView) controls.owner;
                int selected = selector.selectedIndex;
                int index = this.index;
                // Marks whether this option is the selector's current selection. For example,
                // index 2 with selectedIndex 2 passes true.
                g2.u_2.e(semantics, index == selected);
                boolean enabled = selector.isOptionEnabled(index);
                l4.m_2 unit = l4.m_2.a;
                // Only options the selector reports as not enabled get the g2.s_2.i property.
                // Enabled options get nothing extra.
                if (!enabled)
                {
                    semantics.a(g2.s_2.i, unit);
                }
                return unit;
            }
            default ->
            {
                Collection items = (Collection) this.payload;
                // Inserts the items starting at index, shifting later elements right. The index
                // must lie between 0 and the list size or List.addAll throws. The result is the
                // boxed boolean from addAll.
                return ((List) p1).addAll(index, items);
            }
        }
    }
}
