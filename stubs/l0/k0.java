// Stand-in for androidx.compose.runtime.DisposableEffectScope: the receiver of a DisposableEffect block.
package l0;

public final class k0 {
    /** DisposableEffectResult: what the block returns; dispose() runs when the effect leaves. */
    public interface Result {
        void dispose();
    }
}
