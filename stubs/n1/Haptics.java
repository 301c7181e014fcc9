// Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback under the name n1.Haptics (every n1.a_2 is one).
package n1;

public interface Haptics {
    void performHapticFeedback(int type);
}
