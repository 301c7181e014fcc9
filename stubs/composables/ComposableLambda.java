// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under the name composables.ComposableLambda (a t0.f_2).
package composables;

public class ComposableLambda extends t0.f_2 {
    public ComposableLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
