// Stand-in for androidx.compose.ui.unit.Constraints under the name app.unit.Constraints (hasBoundedWidth, maxWidth); a v2.Constraints.
package app.unit;

public class Constraints extends v2.Constraints {
    public Constraints(long value) {
        super(value);
    }

    public static boolean hasBoundedWidth(long constraints) {
        return maxWidth(constraints) != Infinity;
    }
}
