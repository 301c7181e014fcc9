// Stand-in for androidx.compose.ui.graphics.painter.Painter under the name paint.IconPainter (every k1.b_2 is one).
package paint;

public interface IconPainter {
}
