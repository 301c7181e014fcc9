// Stand-in for androidx.compose.ui.graphics.Shape (every shape here is also a graphics.Shape).
package g1;

public interface i0_2 extends graphics.Shape {
}
