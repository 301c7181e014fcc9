// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under the name t0.ComposableLambdaKt.
package t0;

public final class ComposableLambdaKt {
    private ComposableLambdaKt() {
    }

    /** rememberComposableLambda(key, block) */
    public static final ComposableLambda composableLambda(int key, Object block, l0.Composer composer) {
        // Unlike Compose, a new block is set without invalidating readers.
        Object lambda = composer.rememberedValue();
        if (lambda == l0.o_2.a) {
            lambda = new ComposableLambda(key, true, block);
            composer.updateRememberedValue(lambda);
        } else {
            ((f_2) lambda).c = block;
        }
        return (ComposableLambda) lambda;
    }
}
