// Stand-in for the component library's scaffold list locals under the name u5.ListLocals (the same objects as locals.Locals).
package u5;

/** The two list locals; null when not provided. */
public final class ListLocals {
    public static final l0.d0_2 primaryList = locals.Locals.primaryList;
    public static final l0.d0_2 secondaryList = locals.Locals.secondaryList;

    private ListLocals() {
    }
}
