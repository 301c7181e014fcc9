// Stand-in for the controllable-insets listener of androidx.core.view.SoftwareKeyboardControllerCompat: records whether the IME insets can be controlled.
package j3;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class f_2 implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean a;

    public f_2(AtomicBoolean imeControllable) {
        this.a = imeControllable;
    }

    @Override
    public void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        this.a.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
