// Stand-in for the R8 enum-unboxing ordinal helper of the power actions under the name actions.PowerActions (indexOf(v) = v - 1).
package actions;

public final class PowerActions {
    public static int indexOf(int action) {
        return action - 1;
    }
}
