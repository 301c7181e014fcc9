package k;

/**
 * One-argument callbacks that add nothing of their own; kind picks the use.
 * 24: the semantics block of a slider label, which keeps only the semantics of its text.
 * 26: the tap callback of the sheet body, which takes a tap so it does not reach the scrim
 * behind it.
 */
public final class m1_2 implements w4.c_2 {
    public final int kind;

    public m1_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object h(Object arg) {
        return l4.m_2.a;
    }
}
