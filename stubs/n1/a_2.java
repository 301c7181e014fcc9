// Stand-in for androidx.compose.ui.hapticfeedback.HapticFeedback / PlatformHapticFeedback (over a View; the type numbers are android HapticFeedbackConstants).
package n1;

public class a_2 implements Haptics, HapticHandler {
    public final android.view.View a;

    public a_2(android.view.View view) {
        this.a = view;
    }

    @Override
    public final void performHapticFeedback(int type) {
        this.a.performHapticFeedback(type);
    }

    @Override
    public final void perform(int type) {
        performHapticFeedback(type);
    }
}
