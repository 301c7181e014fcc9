// Stand-in for the component library's smooth rounded shape with one radius for all corners; a g4.f_2.
package g4;

/** A rounded-corner shape with the same radius at every corner. */
public final class FixedStroke extends f_2 {
    public FixedStroke(float radius) {
        super(radius, radius, radius, radius);
    }
}
