// Stand-in for the component library's scaffold composition locals under the name locals.Locals (two colour states and two lists; null when not provided).
package locals;

public final class Locals {
    public static final l0.d0_2 primaryState = new l0.d0_2(() -> null);
    public static final l0.d0_2 secondaryState = new l0.d0_2(() -> null);
    public static final l0.d0_2 primaryList = new l0.d0_2(() -> null);
    public static final l0.d0_2 secondaryList = new l0.d0_2(() -> null);

    private Locals() {
    }
}
