// Stand-in for the component library scaffold's window insets less what was consumed (a mutable WindowInsets).
package app.ui;

import r.MeasuredInsets;

/** Window insets that read through to insets, which the insets callback may replace. */
public final class ConsumedInsetsState implements MeasuredInsets {
    public MeasuredInsets insets;

    public ConsumedInsetsState(MeasuredInsets insets) {
        this.insets = insets;
    }

    @Override
    public int top(Object density) {
        return insets.top(density);
    }

    @Override
    public int bottom(Object density) {
        return insets.bottom(density);
    }

    @Override
    public int start(Object density, Object layoutDirection) {
        return insets.start(density, layoutDirection);
    }

    @Override
    public int end(Object density, Object layoutDirection) {
        return insets.end(density, layoutDirection);
    }
}
