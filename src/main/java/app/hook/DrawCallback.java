package app.hook;

import android.view.View;

import app.gesture.GestureLineHook;

import io.github.libxposed.api.XposedInterface;

import java.util.Set;

/**
 * Hook on the onDraw of a gesture-line view (the navigation handle, or the window decoration's
 * bottom bar). The view is recorded so a layout refresh can invalidate it; while the gesture line
 * is hidden its drawing is skipped. The decoration bar is skipped only on the default display.
 */
public final class DrawCallback implements XposedInterface.Hooker {
    public final GestureLineHook state;
    public final HookSettings settings;
    public final boolean decoration;

    public DrawCallback(GestureLineHook state, HookSettings settings, boolean decoration) {
        this.state = state;
        this.settings = settings;
        this.decoration = decoration;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        Object thisObject = chain.getThisObject();
        if (thisObject instanceof View) {
            View view = (View) thisObject;
            synchronized ((Set) this.state.host) {
                ((Set) this.state.host).add(view);
            }
            if (this.settings.enabled) {
                boolean defaultDisplay = view.getDisplay() == null || view.getDisplay().getDisplayId() == 0;
                if (!this.decoration || defaultDisplay) {
                    return null;
                }
            }
        }
        return chain.proceed();
    }
}
