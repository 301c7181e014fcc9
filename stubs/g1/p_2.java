// Stand-in for androidx.compose.ui.graphics.Brush (a = applyTo); also a graphics.Brush.
package g1;

public abstract class p_2 implements graphics.Brush {
    /** Sets this brush on the paint for drawing a shape of the given packed size. */
    public abstract void a(float alpha, long size, g_2 paint);
}
