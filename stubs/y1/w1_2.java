// Stand-in for androidx.compose.ui.node.DepthSortedSet (contains, isEmpty).
package y1;

import java.util.LinkedHashSet;

public class w1_2 extends LinkedHashSet<Object> {
}
