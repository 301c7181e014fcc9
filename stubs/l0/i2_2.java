// Stand-in for an androidx.compose.runtime interface seen only as implemented, beside l0.i_2.
package l0;

public interface i2_2 {
}
