// Stand-in for androidx.compose.ui.input.pointer.PointerInputScope.
package s1;

public interface y_2 {
}
