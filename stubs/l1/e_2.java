// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder (a = addPath, b = build).
package l1;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final String c;
    public final float d;
    public final float e;
    public final float f;
    public final float g;
    public final long h;
    public final int i;
    public final boolean j;
    public final ArrayList<f_2.Path> k = new ArrayList<>();

    /**
     * Mask bits 5, 6 and 7 leave tintColor (Unspecified), tintBlendMode (SrcIn) and autoMirror
     * (false) at their defaults.
     */
    public e_2(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, int mask) {
        this.c = name;
        this.d = defaultWidth;
        this.e = defaultHeight;
        this.f = viewportWidth;
        this.g = viewportHeight;
        this.h = (mask & 32) != 0 ? g1.s_2.g : tintColor;
        this.i = (mask & 64) != 0 ? 5 : tintBlendMode;
        this.j = (mask & 128) == 0 && autoMirror;
    }

    /** addPath: adds one path with its fill and stroke. */
    public static void a(e_2 builder, List nodes, int fillType, g1.p_2 fill, float fillAlpha, g1.p_2 stroke, float strokeAlpha,
            float strokeWidth, int strokeJoin, float strokeMiter) {
        builder.k.add(new f_2.Path(nodes, fillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth, strokeJoin, strokeMiter));
    }

    /** build(). */
    public final f_2 b() {
        return new f_2(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, new ArrayList<>(this.k));
    }
}
