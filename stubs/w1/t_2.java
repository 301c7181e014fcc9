// Stand-in for androidx.compose.ui.layout.LayoutCoordinates (isAttached, localBoundingBoxOf); every other LayoutCoordinates name extends it.
package w1;

public interface t_2 {
    boolean isAttached();

    f1.Rect localBoundingBoxOf(t_2 sourceCoordinates, boolean clipBounds);
}
