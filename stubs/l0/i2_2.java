// Stand-in for the same androidx.compose.runtime interface as l0.i_2, under the other name a file implements.
package l0;

public interface i2_2 extends i_2 {
}
