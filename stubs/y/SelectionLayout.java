// Stand-in for the laid-out text of a text field under the name y.SelectionLayout (coordinates, decorationCoordinates, textLayout).
package y;

public final class SelectionLayout {
    public w1.LayoutCoordinates coordinates;
    public w1.LayoutCoordinates decorationCoordinates;
    public j2.TextLayout textLayout;
}
