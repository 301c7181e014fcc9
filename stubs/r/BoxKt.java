// Stand-in for androidx.compose.foundation.layout.BoxKt under the name r.BoxKt (boxMeasurePolicy = r.l_2.d).
package r;

public final class BoxKt {
    /** Returned as the measure-policy type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T boxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        return (T) l_2.d(alignment, propagateMinConstraints);
    }
}
