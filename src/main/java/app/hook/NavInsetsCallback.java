/*
 * Runs the original method first and then edits its result in place, so every path returns the
 * object proceed gave back. The reflective members and getDisplayId come from the caller. Each
 * check that fails returns the result untouched, and a reflection or runtime failure is logged and
 * also leaves it unchanged.
 */
package app.hook;

import android.content.Context;
import android.view.WindowManager;

import app.gesture.GestureLineHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Hook on NavigationBar.getBarLayoutParamsForRotation. The navigation bar is remembered for later
 * layout refreshes. While the gesture line is hidden, on the default display, in gesture mode and
 * with no button forced visible, the bar's window gets no height, so it neither draws nor takes
 * an inset.
 */
public final class NavInsetsCallback implements XposedInterface.Hooker {
    public final GestureLineHook state;
    public final Method getDisplayId;
    public final Field contextField;
    public final Field windowManagerField;
    public final HookSettings settings;
    public final Field navBarModeField;
    public final Field forcedVisibleField;
    public final Field backGestureField;

    public NavInsetsCallback(GestureLineHook state, Method getDisplayId, Field contextField,
            Field windowManagerField, HookSettings settings, Field navBarModeField, Field forcedVisibleField,
            Field backGestureField) {
        this.state = state;
        this.getDisplayId = getDisplayId;
        this.contextField = contextField;
        this.windowManagerField = windowManagerField;
        this.settings = settings;
        this.navBarModeField = navBarModeField;
        this.forcedVisibleField = forcedVisibleField;
        this.backGestureField = backGestureField;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        Object result = chain.proceed();
        Object navigationBar = chain.getThisObject();
        // The bar is stored weakly on every call, before the enabled check, so a refresh finds it
        // even while the line is shown, and state does not keep it alive.
        this.state.ref = new WeakReference<>(navigationBar);
        if (!this.settings.enabled || !(result instanceof WindowManager.LayoutParams)) {
            return result;
        }
        try {
            Object context = this.contextField.get(navigationBar);
            // getDisplayId is invoked with the context as its receiver; any id but 0 marks a
            // secondary display.
            if (!(context instanceof Context) || (Integer) this.getDisplayId.invoke(context) != 0) {
                return result;
            }
            // mNavBarMode values outside 0 to 2 read as three buttons through NavBarMode.of and so
            // never zero the height. A bar with no window manager is also left alone.
            if (NavBarMode.of(this.navBarModeField.getInt(navigationBar)) != NavBarMode.GESTURAL
                    || this.windowManagerField.get(navigationBar) == null) {
                return result;
            }
            Object backGesture = this.backGestureField.get(navigationBar);
            if (backGesture != null && this.forcedVisibleField.getBoolean(backGesture)) {
                return result;
            }
            ((WindowManager.LayoutParams) result).height = 0;
        } catch (ReflectiveOperationException | RuntimeException e) {
            AppLog.logErrorWith("FusionStatusBar", "gesture navigation insets unavailable", e);
        }
        return result;
    }
}
