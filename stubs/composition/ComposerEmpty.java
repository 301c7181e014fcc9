// Stand-in for androidx.compose.runtime.Composer.Companion under the name composition.ComposerEmpty (EMPTY = l0.o_2.a).
package composition;

public final class ComposerEmpty {
    public static final ComposerKey EMPTY = l0.o_2.a;

    private ComposerEmpty() {
    }
}
