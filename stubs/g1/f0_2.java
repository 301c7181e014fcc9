// Stand-in for the RectangleShape object's type (androidx.compose.ui.graphics.RectangleShapeKt$RectangleShape$1).
package g1;

public final class f0_2 implements i0_2 {
}
