// Stand-in for androidx.compose.ui.platform.WindowInfoImpl (a = containerSize, a packed IntSize in px).
package z1;

public final class s1_2 implements q2_2 {
    public long containerSize;

    public s1_2(long containerSize) {
        this.containerSize = containerSize;
    }

    public final long a() {
        return this.containerSize;
    }
}
