// Stand-in for androidx.compose.runtime.internal.ComposableLambdaImpl (a t0.f_2).
package androidx.compose.runtime.internal;

public class ComposableLambdaImpl extends t0.f_2 {
    public ComposableLambdaImpl(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
