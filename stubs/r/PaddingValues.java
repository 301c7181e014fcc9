// Stand-in for androidx.compose.foundation.layout.PaddingValues under the name r.PaddingValues (start, top, end, bottom in dp); an r.u0_2, and read as r.MeasuredInsets (in px) where the files pass it as window insets.
package r;

public interface PaddingValues extends u0_2, MeasuredInsets {
    float start();

    float top();

    float end(v2.LayoutDirection layoutDirection);

    float bottom(v2.LayoutDirection layoutDirection);

    @Override
    default float a(v2.m_2 layoutDirection) {
        return start();
    }

    @Override
    default float b() {
        return top();
    }

    @Override
    default float c(v2.m_2 layoutDirection) {
        return end(v2.LayoutDirection.Ltr);
    }

    @Override
    default float d() {
        return bottom(v2.LayoutDirection.Ltr);
    }

    @Override
    default int top(Object density) {
        return ((v2.c_2) density).roundToPx(top());
    }

    @Override
    default int bottom(Object density) {
        return ((v2.c_2) density).roundToPx(bottom(v2.LayoutDirection.Ltr));
    }

    @Override
    default int start(Object density, Object layoutDirection) {
        return ((v2.c_2) density).roundToPx(start());
    }

    @Override
    default int end(Object density, Object layoutDirection) {
        return ((v2.c_2) density).roundToPx(end(v2.LayoutDirection.Ltr));
    }
}
