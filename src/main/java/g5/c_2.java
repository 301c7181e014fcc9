package g5;

/**
 * One-argument callbacks over two states; kind picks the body.
 * 3: a preset name input: text up to 40 characters replaces the input, and the error mark is
 * cleared; longer text is refused.
 * 21: a slider thumb's size: the width (high 32 bits of the IntSize) goes to the first holder,
 * the height (low 32 bits) to the second.
 */
public final class c_2 implements w4.c_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public c_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object h(Object arg) {
        switch (this.kind) {
            case 3: {
                String text = (String) arg;
                if (text.length() <= 40) {
                    ((l0.b1_2) this.first).setValue(text);
                    ((l0.b1_2) this.second).setValue(Boolean.FALSE);
                }
                return l4.m_2.a;
            }
            default: {
                long size = (Long) arg;
                ((l0.h1_2) this.first).h((int) (size >> 32));
                ((l0.h1_2) this.second).h((int) (size & 0xFFFFFFFFL));
                return l4.m_2.a;
            }
        }
    }
}
