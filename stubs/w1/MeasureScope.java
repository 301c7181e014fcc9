// Stand-in for androidx.compose.ui.layout.SubcomposeMeasureScope (subcompose, layout, getLayoutDirection; roundToPx and toDp from v2.c_2); a density.
package w1;

import java.util.List;
import java.util.Map;

public interface MeasureScope extends v2.c_2 {
    /** subcompose(slotId, content): the measurables the content emits. */
    List subcompose(Object slotId, w4.e_2 content);

    /** layout(width, height, alignmentLines, placementBlock): the measure result. */
    Object layout(int width, int height, Map alignmentLines, w4.c_2 placementBlock);

    v2.LayoutDirection getLayoutDirection();
}
