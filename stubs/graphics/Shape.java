// Stand-in for androidx.compose.ui.graphics.Shape under the name graphics.Shape (every g1.i0_2 is one).
package graphics;

public interface Shape {
}
