// Stand-in for androidx.compose.foundation.text.TextLayoutResultProxy under the name textfield.LayoutProxy (layout; translate = decoration to inner text coordinates).
package textfield;

public final class LayoutProxy {
    public final text.ItemSource layout;
    /** The inner text field's offset inside the decoration box (packed). */
    public final long innerOffset;

    public LayoutProxy(text.ItemSource layout, long innerOffset) {
        this.layout = layout;
        this.innerOffset = innerOffset;
    }

    public final long translate(long position) {
        float x = Float.intBitsToFloat((int) (position >> 32)) - Float.intBitsToFloat((int) (this.innerOffset >> 32));
        float y = Float.intBitsToFloat((int) position) - Float.intBitsToFloat((int) this.innerOffset);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
