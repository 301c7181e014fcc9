// Stand-in for androidx.compose.ui.unit.ConstraintsKt (offsetBy = offset: sizes moved by the given amounts, unbounded maxima stay unbounded, none below 0).
package v2;

public final class ConstraintsKt {
    private ConstraintsKt() {
    }

    public static long offsetBy(long constraints, int horizontal, int vertical) {
        return Constraints.pack(Math.max(Constraints.minWidth(constraints) + horizontal, 0),
                addToMax(Constraints.maxWidth(constraints), horizontal),
                Math.max(Constraints.minHeight(constraints) + vertical, 0),
                addToMax(Constraints.maxHeight(constraints), vertical));
    }

    private static int addToMax(int max, int amount) {
        return max == Constraints.Infinity ? max : Math.max(max + amount, 0);
    }
}
