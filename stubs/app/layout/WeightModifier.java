// Stand-in for androidx.compose.foundation.layout.LayoutWeightElement under the name app.layout.WeightModifier; an r.m0_2.
package app.layout;

public final class WeightModifier extends r.m0_2 implements app.modifier.Modifier {
    public WeightModifier(float weight, boolean fill) {
        super(weight, fill);
    }
}
