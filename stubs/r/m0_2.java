// Stand-in for androidx.compose.foundation.layout.LayoutWeightElement (RowScope/ColumnScope.weight).
package r;

/**
 * No equals, unlike Compose's element.
 */
public class m0_2 implements z0.q_2 {
    public final float weight;
    public final boolean fill;

    public m0_2(float weight, boolean fill) {
        this.weight = weight;
        this.fill = fill;
    }
}
