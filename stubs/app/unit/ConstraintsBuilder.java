// Stand-in for androidx.compose.ui.unit.ConstraintsKt.Constraints$default under the name app.unit.ConstraintsBuilder (of(maxWidth, maxHeight, mask)).
package app.unit;

public final class ConstraintsBuilder {
    private ConstraintsBuilder() {
    }

    /** Constraints(maxWidth = maxWidth, maxHeight = maxHeight): mask bits 2 and 8 leave them unbounded; the minima are 0. */
    public static long of(int maxWidth, int maxHeight, int mask) {
        return v2.Constraints.pack(0, (mask & 2) != 0 ? v2.Constraints.Infinity : maxWidth, 0,
                (mask & 8) != 0 ? v2.Constraints.Infinity : maxHeight);
    }
}
