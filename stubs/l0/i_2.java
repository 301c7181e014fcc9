// Stand-in for an androidx.compose.runtime interface seen only as implemented (b(), c(float), cancel()); the implementing class defines the members.
package l0;

public interface i_2 {
}
