// Stand-in for the Compose foundation TextFieldScrollerPosition under the name y.x0_2 (a_3 = the scroll offset; a = update from the cursor rectangle).
package y;

public final class x0_2 {
    /** The scroll offset in pixels. */
    public final l0.g1_2 a_3 = new l0.g1_2(0.0F);
    /** The largest offset the content allows. */
    public final l0.g1_2 maximum = new l0.g1_2(0.0F);

    /**
     * Keeps the cursor visible: the offset moves just far enough that the cursor rectangle lies
     * inside a viewport of containerSize pixels over content of textSize pixels.
     */
    public final void a(o.l1_2 orientation, f1.c_2 cursorRect, int containerSize, int textSize) {
        float max = Math.max(0.0F, textSize - containerSize);
        this.maximum.h(max);
        float offset = this.a_3.g();
        if (cursorRect != null) {
            boolean vertical = orientation == o.l1_2.Vertical;
            float start = vertical ? cursorRect.top : cursorRect.left;
            float end = vertical ? cursorRect.bottom : cursorRect.right;
            if (start < offset) {
                offset = start;
            } else if (end > offset + containerSize) {
                offset = end - containerSize;
            }
        }
        this.a_3.h(Math.max(0.0F, Math.min(offset, max)));
    }
}
