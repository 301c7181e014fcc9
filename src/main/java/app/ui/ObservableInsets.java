/*
 * Holds padding in a snapshot-backed mutable state that starts at zero on all four sides. Each
 * PaddingValues query reads whatever value is current, so a reader sees every later replacement
 * without holding its own copy.
 */
package app.ui;

import l0.MutableStateImpl;
import l0.ComposerKt;
import r.PaddingValues;
import r.ContentInsets;
import x4.Coroutines;
import v2.LayoutDirection;

public final class ObservableInsets implements PaddingValues {
    /**
     * Holds a ContentInsets, which ScaffoldMeasurePolicy replaces through setValue. Every getter
     * below casts the held value to PaddingValues before delegating to it.
     */
    public final MutableStateImpl insetsValue;

    public ObservableInsets() {
        float zeroPadding = 0;
        this.insetsValue = ComposerKt.mutableStateOf(new ContentInsets(zeroPadding, zeroPadding, zeroPadding, zeroPadding));
    }

    @Override
    public final float start() {
        return ((PaddingValues)this.insetsValue.getValue()).start();
    }

    @Override
    public final float top() {
        return ((PaddingValues)this.insetsValue.getValue()).top();
    }

    @Override
    public final float end(LayoutDirection layoutDirection) {
        // A null direction fails here, before the state is read; end and bottom both pass the
        // direction on unchanged.
        Coroutines.checkNotNullParameter(layoutDirection, "layoutDirection");
        return ((PaddingValues)this.insetsValue.getValue()).end(layoutDirection);
    }

    @Override
    public final float bottom(LayoutDirection layoutDirection) {
        Coroutines.checkNotNullParameter(layoutDirection, "layoutDirection");
        return ((PaddingValues)this.insetsValue.getValue()).bottom(layoutDirection);
    }
}
