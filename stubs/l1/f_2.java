// Stand-in for androidx.compose.ui.graphics.vector.ImageVector (a plain record of the built icon).
package l1;

import java.util.List;

public class f_2 {
    public final String a;
    /** Default width and height in dp. */
    public final float b;
    public final float c;
    /** Viewport width and height. */
    public final float d;
    public final float e;
    /** Tint colour (packed) and tint blend mode. */
    public final long f;
    public final int g;
    public final boolean h;
    /** The paths, in drawing order. */
    public final List<Path> i;

    public f_2(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, List<Path> paths) {
        this.a = name;
        this.b = defaultWidth;
        this.c = defaultHeight;
        this.d = viewportWidth;
        this.e = viewportHeight;
        this.f = tintColor;
        this.g = tintBlendMode;
        this.h = autoMirror;
        this.i = paths;
    }

    /** One path of an image vector (VectorPath). */
    public static final class Path {
        public final List nodes;
        public final int fillType;
        public final g1.p_2 fill;
        public final float fillAlpha;
        public final g1.p_2 stroke;
        public final float strokeAlpha;
        public final float strokeWidth;
        public final int strokeJoin;
        public final float strokeMiter;

        public Path(List nodes, int fillType, g1.p_2 fill, float fillAlpha, g1.p_2 stroke, float strokeAlpha, float strokeWidth,
                int strokeJoin, float strokeMiter) {
            this.nodes = nodes;
            this.fillType = fillType;
            this.fill = fill;
            this.fillAlpha = fillAlpha;
            this.stroke = stroke;
            this.strokeAlpha = strokeAlpha;
            this.strokeWidth = strokeWidth;
            this.strokeJoin = strokeJoin;
            this.strokeMiter = strokeMiter;
        }
    }
}
