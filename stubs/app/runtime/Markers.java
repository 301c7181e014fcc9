// Stand-in for androidx.compose.runtime.Composer.Companion under the name app.runtime.Markers (empty = l0.o_2.a).
package app.runtime;

public final class Markers {
    public static final EmptyMarker empty = l0.o_2.a;

    private Markers() {
    }
}
