// Stand-in for androidx.compose.ui.graphics.Brush under the name graphics.Brush (every g1.p_2 is one).
package graphics;

public interface Brush {
}
