// Stand-in for the component library's SmoothRoundedCornerShape (four corner radii in dp).
package g4;

/** A rounded-corner shape: top start, top end, bottom end, bottom start radii. */
public class f_2 implements g1.i0_2 {
    public final float topStart;
    public final float topEnd;
    public final float bottomEnd;
    public final float bottomStart;

    public f_2(float topStart, float topEnd, float bottomEnd, float bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }
}
