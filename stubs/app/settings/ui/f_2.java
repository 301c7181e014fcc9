// Stand-in for androidx.compose.ui.graphics.drawscope.EmptyCanvas (a = the one instance): accepts every draw call and draws nothing.
package app.settings.ui;

public final class f_2 implements g1.r_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }

    /**
     * Every draw method here returns without drawing, whereas Compose's EmptyCanvas throws
     * UnsupportedOperationException.
     */
    @Override
    public void a(float left, float top, float right, float bottom, float radiusX, float radiusY, g1.g_2 paint) {
    }

    @Override
    public void c(g1.i_2 path, g1.g_2 paint) {
    }

    @Override
    public void d(g1.f_2 image, g1.g_2 paint) {
    }

    @Override
    public void e(float radius, long center, g1.g_2 paint) {
    }

    @Override
    public void f(g1.f_2 image, long srcOffset, long srcSize, long dstSize, g1.g_2 paint) {
    }

    @Override
    public void k(float left, float top, float right, float bottom, g1.g_2 paint) {
    }

    @Override
    public void m(long start, long end, g1.g_2 paint) {
    }
}
