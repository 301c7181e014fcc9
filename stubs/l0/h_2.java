// Stand-in for the class of androidx.compose.runtime.Composer.Empty, merged (as R8 did) with the structural equality SnapshotMutationPolicy (static j).
package l0;

import java.util.Objects;

public final class h_2 implements ComposerEmpty, composition.ComposerKey, app.runtime.EmptyMarker {
    /** structuralEqualityPolicy(): values are equivalent when equals() says so. */
    public static final h_2 j = new h_2(1);

    /** 0 = the Empty marker, 1 = the structural equality policy. */
    public final int a;

    h_2(int kind) {
        this.a = kind;
    }

    /** equivalent(a, b) of the policy. */
    public final boolean b(Object first, Object second) {
        return Objects.equals(first, second);
    }

    @Override
    public String toString() {
        return a == 0 ? "Empty" : "StructuralEqualityPolicy";
    }
}
