// Stand-in for androidx.compose.ui.graphics.vector.ImageVector.Builder under the name vector.ImageVectorBuilder (an l1.e_2 that builds vector.ImageVector).
package vector;

import java.util.ArrayList;
import java.util.List;

public final class ImageVectorBuilder extends l1.e_2 {
    public ImageVectorBuilder(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
            long tintColor, int tintBlendMode, boolean autoMirror, int mask) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask);
    }

    public static void addPath(ImageVectorBuilder builder, List nodes, int fillType, g1.p_2 fill, float fillAlpha, g1.p_2 stroke,
            float strokeAlpha, float strokeWidth, int strokeJoin, float strokeMiter) {
        a(builder, nodes, fillType, fill, fillAlpha, stroke, strokeAlpha, strokeWidth, strokeJoin, strokeMiter);
    }

    /**
     * Compose's single-use builder throws when build is called again, but this one never does, and
     * each call copies the path list.
     */
    public ImageVector build() {
        return new ImageVector(this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j, new ArrayList<>(this.k));
    }
}
