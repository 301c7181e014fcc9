// Helper of the component-library stand-ins (no library name): runs a composable content slot.
package p5;

/** Runs content slots of the stand-in composables with the composer they got. */
public final class Slots {
    private Slots() {
    }

    /**
     * Runs content as a no-argument composable (content: @Composable () -> Unit) with the composer.
     * A slot whose block takes a scope (a Function3) is not run: the caller gives it none.
     */
    public static void run(Object content, Object composer) {
        run(content, null, composer);
    }

    /** Runs content with the composer; a block that takes a scope (Scope.() -> Unit) gets scope. */
    public static void run(Object content, Object scope, Object composer) {
        Object block = content instanceof t0.f_2 ? ((t0.f_2) content).c : content;
        if (block instanceof w4.e_2 && !(block instanceof w4.f_2) && content instanceof w4.e_2) {
            ((w4.e_2) content).g(composer, 0);
        } else if (scope != null && block instanceof w4.f_2 && content instanceof w4.f_2) {
            ((w4.f_2) content).c(scope, composer, 0);
        }
    }
}
