// Stand-in for androidx.compose.ui.layout.Placeable under the name w1.Placeable (width, height); a w1.a1_2.
package w1;

public abstract class Placeable extends a1_2 {
    public int width;
    public int height;
}
