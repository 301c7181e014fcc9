// Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback under the name n1.HapticHandler (perform; every n1.a_2 is one).
package n1;

public interface HapticHandler {
    void perform(int type);
}
