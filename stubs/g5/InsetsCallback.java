// Stand-in for the component library scaffold's consumed-insets callback under the name g5.InsetsCallback (kind 19: the scaffold's insets become its content insets less what a parent consumed).
package g5;

import app.ui.DelegatingMeasurePolicy;

import r.MeasuredInsets;

/**
 * On invoke, installs into the state's delegate insets equal to the content window insets less the
 * consumed insets, each side floored at zero, with start and end swapped for right-to-left layout;
 * it then returns the unit value.
 */
public final class InsetsCallback implements w4.Function1 {
    public final int kind;
    public final DelegatingMeasurePolicy state;
    public final MeasuredInsets contentWindowInsets;

    public InsetsCallback(int kind, DelegatingMeasurePolicy state, MeasuredInsets contentWindowInsets) {
        this.kind = kind;
        this.state = state;
        this.contentWindowInsets = contentWindowInsets;
    }

    @Override
    public Object invoke(Object consumedObj) {
        MeasuredInsets consumed = (MeasuredInsets) consumedObj;
        MeasuredInsets insets = this.contentWindowInsets;
        this.state.delegate.setValue(new r.o1_2() {
            @Override
            public int a(v2.c_2 density, v2.m_2 layoutDirection) {
                return layoutDirection == v2.m_2.Rtl ? end(density, layoutDirection) : start(density, layoutDirection);
            }

            @Override
            public int b(v2.c_2 density, v2.m_2 layoutDirection) {
                return layoutDirection == v2.m_2.Rtl ? start(density, layoutDirection) : end(density, layoutDirection);
            }

            @Override
            public int c(v2.c_2 density) {
                return top(density);
            }

            @Override
            public int d(v2.c_2 density) {
                return bottom(density);
            }

            @Override
            public int top(Object density) {
                return Math.max(0, insets.top(density) - consumed.top(density));
            }

            @Override
            public int bottom(Object density) {
                return Math.max(0, insets.bottom(density) - consumed.bottom(density));
            }

            @Override
            public int start(Object density, Object layoutDirection) {
                return Math.max(0, insets.start(density, layoutDirection) - consumed.start(density, layoutDirection));
            }

            @Override
            public int end(Object density, Object layoutDirection) {
                return Math.max(0, insets.end(density, layoutDirection) - consumed.end(density, layoutDirection));
            }
        });
        return l4.m_2.a;
    }
}
