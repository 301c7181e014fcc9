// Stand-in for androidx.compose.runtime.internal.ComposableLambdaKt (c = rememberComposableLambda), merged by R8 with SnapshotThreadLocal's helpers (b() = currentThreadId, b = emptyThreadMap).
package t0;

public final class k_2 {
    /** The empty thread map. */
    public static final l_2 b = new l_2(new long[0], new Object[0]);

    private k_2() {
    }

    /** kotlin.jvm.functions.Function5 (invoke as j), what the block of a 5-argument composable lambda is. */
    public interface Function5 {
        Object j(Object p1, Object p2, Object p3, Object p4, Object p5);
    }

    /** rememberComposableLambda(key, block): the remembered lambda, its block replaced by this one. */
    public static final f_2 c(int key, Object block, l0.t_2 composer) {
        Object lambda = composer.L();
        if (lambda == l0.o_2.a) {
            lambda = new f_2(key, true, block);
            composer.g0(lambda);
        } else {
            ((f_2) lambda).c = block;
        }
        return (f_2) lambda;
    }

    /** currentThreadId() */
    public static final long b() {
        return Thread.currentThread().getId();
    }
}
