// Stand-in for androidx.compose.foundation.IndicationKt (a = Modifier.indication(interactionSource, indication)).
package m;

public final class m0_2 {
    /** Drawing is not rebuilt, so the modifier is returned as it is. */
    public static z0.q_2 a(z0.q_2 modifier, p.k_2 interactionSource, Object indication) {
        return modifier;
    }
}
