package app.statusbar;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

/**
 * One pre-draw listener for four kinds of target. It always returns true, so the frame always
 * proceeds.
 */
public final class PreDrawDispatcher implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final Object target;

    public PreDrawDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        int n = this.kind;
        Object o = this.target;
        switch (n) {
            case 0:
                MemberIconView mv = (MemberIconView) o;
                // Throws NullPointerException here when the target is null.
                mv.getClass();
                long up = SystemClock.uptimeMillis();
                // Update the labels at most once every 200 ms.
                if (up - mv.lastLayoutTime >= 200) {
                    mv.updateLabels();
                    // The time is recorded only when the update runs, so skipped frames do not
                    // push the next update back.
                    mv.lastLayoutTime = up;
                    return true;
                }
                return true;
            case 1:
                RadiusProvider prov = (RadiusProvider) o;
                // A paused provider is skipped, but the frame is still drawn.
                if (!prov.paused) prov.update();
                return true;
            case 2:
                BackNavigator nav = (BackNavigator) o;
                nav.recordEvent("pre_draw");
                nav.evaluate();
                return true;
            // Any kind other than 0 to 2 is cast to BlurBackdrop, and a different target type
            // throws ClassCastException.
            default:
                BlurBackdrop.captureBlur((BlurBackdrop) o);
                return true;
        }
    }
}
