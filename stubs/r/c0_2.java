// Stand-in for androidx.compose.foundation.layout.FixedIntInsets (WindowInsets(left, top, right, bottom) in px; new c0_2() is no insets).
package r;

/**
 * Unlike Compose's FixedIntInsets, no equals is defined, so two insets with equal values compare
 * by identity.
 */
public class c0_2 implements o1_2 {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public c0_2() {
        this(0, 0, 0, 0);
    }

    public c0_2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final int a(v2.c_2 density, v2.m_2 layoutDirection) {
        return left;
    }

    @Override
    public final int b(v2.c_2 density, v2.m_2 layoutDirection) {
        return right;
    }

    @Override
    public final int c(v2.c_2 density) {
        return top;
    }

    @Override
    public final int d(v2.c_2 density) {
        return bottom;
    }
}
