// Stand-in for androidx.compose.runtime.Composer.Companion under the name runtime.ComposerEmpty (INSTANCE = l0.o_2.a).
package runtime;

public final class ComposerEmpty {
    public static final Object INSTANCE = l0.o_2.a;

    private ComposerEmpty() {
    }
}
