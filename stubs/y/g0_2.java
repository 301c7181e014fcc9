// Stand-in for Compose foundation text-selection/lazy-layout helpers (composables f and g, layout helper h).
package y;

/** The composables draw nothing; h has no laid-out items to measure. */
public final class g0_2 {
    private g0_2() {
    }

    /** Selection handles of a text-field state. */
    public static void f(Object state, boolean emphasized, Object composer, int changed) {
    }

    /** Selection container of a text-field state. */
    public static void g(Object state, Object composer, int changed) {
    }

    /**
     * The bounds of the selected slot's placeable. Layout does not run in these stand-ins, so
     * there is no placeable and the result is null.
     */
    public static f1.c_2 h(Object scope, int selectedSlotIndex, Object intrinsicProvider, Object slots,
                           boolean reverse, Object constraints) {
        return null;
    }
}
