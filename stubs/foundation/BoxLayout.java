// Stand-in for androidx.compose.foundation.layout.BoxKt under the name foundation.BoxLayout (measurePolicy = r.l_2.d).
package foundation;

public final class BoxLayout {
    /** Returned as the measure-policy type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T measurePolicy(Object alignment, boolean propagateMinConstraints) {
        return (T) r.l_2.d(alignment, propagateMinConstraints);
    }
}
