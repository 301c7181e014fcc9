// Stand-in for androidx.compose.runtime.Composer.Companion under the name l0.ComposerDefaults (EMPTY = l0.o_2.a).
package l0;

public final class ComposerDefaults {
    public static final ComposerEmpty EMPTY = o_2.a;

    private ComposerDefaults() {
    }
}
