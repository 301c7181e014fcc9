/*
 * Forwards the four r.o1_2 methods to a policy wrapped through l0.u_2.r, reading the wrapped value
 * on every call instead of holding the constructor argument directly.
 */
package app.ui;

public final class DelegatingMeasurePolicy implements r.o1_2 {
    public final l0.k1_2 delegate;

    public DelegatingMeasurePolicy(r.o1_2 intrinsicMeasurePolicy) {
        this.delegate = l0.u_2.r(intrinsicMeasurePolicy);
    }

    @Override
    public final int a(v2.c_2 floatConverter, v2.m_2 layoutDirection) {
        x4.i_2.e(floatConverter, "density");
        x4.i_2.e(layoutDirection, "layoutDirection");
        // Each argument first goes to x4.i_2.e together with its parameter name, and the result
        // comes unchanged from whatever policy the delegate holds at call time.
        return ((r.o1_2) this.delegate.getValue()).a(floatConverter, layoutDirection);
    }

    @Override
    public final int b(v2.c_2 floatConverter, v2.m_2 layoutDirection) {
        x4.i_2.e(floatConverter, "density");
        x4.i_2.e(layoutDirection, "layoutDirection");
        return ((r.o1_2) this.delegate.getValue()).b(floatConverter, layoutDirection);
    }

    @Override
    public final int c(v2.c_2 floatConverter) {
        x4.i_2.e(floatConverter, "density");
        return ((r.o1_2) this.delegate.getValue()).c(floatConverter);
    }

    @Override
    public final int d(v2.c_2 floatConverter) {
        x4.i_2.e(floatConverter, "density");
        return ((r.o1_2) this.delegate.getValue()).d(floatConverter);
    }
}
