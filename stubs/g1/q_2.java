// Stand-in for androidx.compose.ui.graphics.ShaderBrush (b = createShader).
package g1;

public abstract class q_2 extends p_2 {
    /** The shader for the given packed size. */
    public abstract android.graphics.Shader b(long size);

    @Override
    public final void a(float alpha, long size, g_2 paint) {
        if (paint.a.getColor() != 0xFF000000) {
            paint.e(s_2.b);
        }
        paint.h(b(size));
        paint.c(alpha);
    }
}
