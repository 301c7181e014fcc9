// Stand-in for androidx.compose.foundation.layout.Arrangement.SpacedAligned (spacedBy(space, alignment)).
package r;

/**
 * Only stores space and alignment; unlike Compose's SpacedAligned, it cannot arrange children.
 */
public final class f_2 extends p_2 {
    public final Object alignment;

    public f_2(float space, Object alignment) {
        super(4, space);
        this.alignment = alignment;
    }
}
