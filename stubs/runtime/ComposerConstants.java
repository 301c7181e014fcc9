// Stand-in for androidx.compose.runtime.Composer.Companion under the name runtime.ComposerConstants (EMPTY = l0.o_2.a).
package runtime;

public final class ComposerConstants {
    public static final Object EMPTY = l0.o_2.a;

    private ComposerConstants() {
    }
}
