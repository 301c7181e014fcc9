// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under the name app.vector.VectorImage (an l1.f_2; every vector.ImageVector is one).
package app.vector;

import java.util.List;

public class VectorImage extends l1.f_2 {
    public VectorImage(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, List<l1.f_2.Path> paths) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, paths);
    }
}
