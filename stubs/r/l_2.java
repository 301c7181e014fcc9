// Stand-in for androidx.compose.foundation.layout.BoxKt (d = the box measure policy, a = Box(modifier) without content).
package r;

public final class l_2 {
    /** Box measure policy: holds the alignment; layout is not rebuilt. */
    public static w1.n0_2 d(Object alignment, boolean propagateMinConstraints) {
        return new BoxPolicy(alignment, propagateMinConstraints);
    }

    /** Box(modifier) with no content: emits nothing visible. */
    public static void a(z0.q_2 modifier, l0.t_2 composer, int changed) {
    }

    /** The measure policy of a Box; also every other MeasurePolicy name the files cast it to. */
    public static final class BoxPolicy implements w1.n0_2, w1.MeasurePolicy, layout.MeasurePolicy, measure.MeasurePolicy,
            app.measure.MeasurePolicy, measure.LayoutMeasure, layout.MeasureRule {
        public final Object alignment;
        public final boolean propagateMinConstraints;

        BoxPolicy(Object alignment, boolean propagateMinConstraints) {
            this.alignment = alignment;
            this.propagateMinConstraints = propagateMinConstraints;
        }
    }
}
