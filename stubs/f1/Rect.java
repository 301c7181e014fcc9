// Stand-in for androidx.compose.ui.geometry.Rect under the name f1.Rect; an f1.c_2.
package f1;

public class Rect extends c_2 {
    public Rect(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }
}
