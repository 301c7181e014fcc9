// Stand-in for androidx.compose.foundation.layout.PaddingValuesImpl under the name r.ContentInsets; an r.w0_2.
package r;

public final class ContentInsets extends w0_2 implements PaddingValues {
    public ContentInsets(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }

    @Override
    public float start() {
        return start;
    }

    @Override
    public float top() {
        return top;
    }

    @Override
    public float end(v2.LayoutDirection layoutDirection) {
        return end;
    }

    /**
     * The direction argument is ignored, since the bottom padding does not depend on it.
     */
    @Override
    public float bottom(v2.LayoutDirection layoutDirection) {
        return bottom;
    }
}
