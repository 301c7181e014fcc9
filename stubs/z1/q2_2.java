// Stand-in for androidx.compose.ui.platform.WindowInfo (every z1.s1_2 is one).
package z1;

public interface q2_2 {
}
