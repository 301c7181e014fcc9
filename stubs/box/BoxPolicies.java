// Stand-in for androidx.compose.foundation.layout.BoxKt under the name box.BoxPolicies (policyFor = r.l_2.d).
package box;

public final class BoxPolicies {
    /** Returned as the measure-policy type the caller declares. */
    @SuppressWarnings("unchecked")
    public static <T> T policyFor(Object alignment, boolean propagateMinConstraints) {
        return (T) r.l_2.d(alignment, propagateMinConstraints);
    }
}
