// Stand-in for androidx.compose.foundation.Indication under the name foundation.Indication (m.c1_2 and m.p0_2 are ones).
package foundation;

public interface Indication {
}
