// Stand-in for androidx.compose.ui.layout.Placeable (d = width, e = height).
package w1;

public abstract class a1_2 {
    public int d;
    public int e;
}
