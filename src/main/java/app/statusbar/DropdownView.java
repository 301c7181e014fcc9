package app.statusbar;

import android.content.Context;

import java.util.function.IntConsumer;

/**
 * The drop-down settings row: an OptionSelectorView whose list opens under its header.
 */
public final class DropdownView extends OptionSelectorView {
    public DropdownView(Context context, String title, String[] entries, int selectedIndex, int surfaceColor, int textColor, int secondaryColor, int accentColor, IntConsumer listener) {
        super(context, title, entries, selectedIndex, surfaceColor, textColor, secondaryColor, accentColor, listener);
    }

    /** Picks index as a click on its row does: the list closes and the listener hears a change. */
    public final void select(int index) {
        choose(index);
    }

    /** Shows index as chosen without calling the listener. */
    public final void setSelection(int index) {
        setSelectedIndex(index);
    }
}
