// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt under the name composable.ComposableLambda2 (create = rememberComposableLambda).
package composable;

public final class ComposableLambda2 {
    private ComposableLambda2() {
    }

    public static final ComposableLambda create(int key, Object block, runtime.Composer composer) {
        return t0.k_2.c(key, block, (l0.t_2) composer);
    }
}
