// Stand-in for androidx.compose.foundation.shape.RoundedCornerShape (corners top-start, top-end, bottom-end, bottom-start).
package x;

public class d_2 implements g1.i0_2 {
    public final b_2 a;
    public final b_2 b;
    public final b_2 c;
    public final b_2 d;

    public d_2(b_2 topStart, b_2 topEnd, b_2 bottomEnd, b_2 bottomStart) {
        this.a = topStart;
        this.b = topEnd;
        this.c = bottomEnd;
        this.d = bottomStart;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof d_2)) {
            return false;
        }
        d_2 shape = (d_2) other;
        return this.a.equals(shape.a) && this.b.equals(shape.b) && this.c.equals(shape.c) && this.d.equals(shape.d);
    }

    @Override
    public int hashCode() {
        return ((this.a.hashCode() * 31 + this.b.hashCode()) * 31 + this.c.hashCode()) * 31 + this.d.hashCode();
    }
}
