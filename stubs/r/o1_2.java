// Stand-in for androidx.compose.foundation.layout.WindowInsets (a left, b right, c top, d bottom, in px); the files also read it as r.MeasuredInsets and layout.Insets.
package r;

public interface o1_2 extends MeasuredInsets, layout.Insets {
    int a(v2.c_2 density, v2.m_2 layoutDirection);

    int b(v2.c_2 density, v2.m_2 layoutDirection);

    int c(v2.c_2 density);

    int d(v2.c_2 density);

    @Override
    default int top(Object density) {
        return c((v2.c_2) density);
    }

    @Override
    default int bottom(Object density) {
        return d((v2.c_2) density);
    }

    @Override
    default int start(Object density, Object layoutDirection) {
        v2.m_2 direction = direction(layoutDirection);
        return direction == v2.m_2.Rtl ? b((v2.c_2) density, direction) : a((v2.c_2) density, direction);
    }

    @Override
    default int end(Object density, Object layoutDirection) {
        v2.m_2 direction = direction(layoutDirection);
        return direction == v2.m_2.Rtl ? a((v2.c_2) density, direction) : b((v2.c_2) density, direction);
    }

    @Override
    default int getLeft(Object density, Object layoutDirection) {
        return a((v2.c_2) density, direction(layoutDirection));
    }

    @Override
    default int getRight(Object density, Object layoutDirection) {
        return b((v2.c_2) density, direction(layoutDirection));
    }

    /** The direction as v2.m_2; another LayoutDirection name counts as left-to-right. */
    static v2.m_2 direction(Object layoutDirection) {
        return layoutDirection instanceof v2.m_2 ? (v2.m_2) layoutDirection : v2.m_2.Ltr;
    }
}
