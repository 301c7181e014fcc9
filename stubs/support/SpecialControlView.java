// Stand-in for androidx.compose.foundation.MutatorMutex under the name support.SpecialControlView (the text toolbar's menu host: one menu session at a time); an m.x0_2.
package support;

public final class SpecialControlView extends m.x0_2 {
    public SpecialControlView() {
    }
}
