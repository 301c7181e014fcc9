// Stand-in for androidx.compose.foundation.IndicationNodeFactory (a = create the indication node for an interaction source).
package m;

public interface p0_2 extends foundation.Indication {
    y1.i_2 a(p.k_2 interactionSource);
}
