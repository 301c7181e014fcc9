// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under the name composables.ComposableLambdas.
package composables;

/**
 * Remembers one lambda per call site; later calls reuse it.
 */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    /** rememberComposableLambda(key, block) */
    public static final ComposableLambda composableLambda(int key, Object block, composition.Composer composer) {
        Object lambda = composer.rememberedValue();
        if (lambda == l0.o_2.a) {
            lambda = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(lambda);
        } else {
            ((t0.f_2) lambda).c = block;
        }
        return (ComposableLambda) lambda;
    }
}
