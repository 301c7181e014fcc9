// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl under the name t0.ComposableLambda (a t0.f_2).
package t0;

public class ComposableLambda extends f_2 {
    public ComposableLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
