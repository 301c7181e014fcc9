// Stand-in for androidx.compose.ui.graphics.vector.ImageVector under the name vector.ImageVector (an l1.f_2 and an app.vector.VectorImage).
package vector;

import java.util.List;

public final class ImageVector extends app.vector.VectorImage {
    public ImageVector(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight, long tintColor,
            int tintBlendMode, boolean autoMirror, List<l1.f_2.Path> paths) {
        super(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, paths);
    }
}
