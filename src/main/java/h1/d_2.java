package h1;

/**
 * A kind tag shared by merged callbacks: the callback reads a to choose its body (for example,
 * 11 makes the rectangle check of d0.v_2 kind 4 test overlap, other kinds a contained centre).
 */
public final class d_2 {
    public final int a;

    public d_2(int a) {
        this.a = a;
    }
}
