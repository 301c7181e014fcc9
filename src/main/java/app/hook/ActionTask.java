/*
 * Holds three untyped operands whose meaning depends on kind, and run() performs one of three
 * kinds of action: it applies blur settings to a view by reflection, registers a content observer,
 * or resizes the volume panel when its enabled flag or style differs between two parameter
 * snapshots. hookMethod() reads the same operands as a Method, a description string and a Hooker,
 * tries to deoptimize the method, then hooks it. Each branch casts the operands, so callers must
 * pass the types that kind expects or a ClassCastException follows. The resize path shares a
 * thread-local re-entry flag with SystemMenuHooks.
 */
package app.hook;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.statusbar.ControlCenterHooks;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Multi-purpose task selected by {@code kind}.
 *
 * <p>{@code run()} applies MIUI blur settings to a view, registers the
 * control-center preview observer, or resizes the volume panel after its state
 * changed. {@code hookMethod()} installs a protective hook on a method.
 */
public final class ActionTask implements HookSource, Deferrable, ThrowingRunnable {

    /**
     * Named kind values; any other value, such as 3, falls to the default branch that handles the
     * volume panel.
     */
    private static final int APPLY_BLUR                = 0;
    private static final int APPLY_BLUR_FROM_ARGS      = 1;
    private static final int REGISTER_SETTING_OBSERVER = 2;

    /**
     * Selects the run() branch; the three operands below are cast differently in each branch.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    public ActionTask(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * A failed deoptimize is only logged as a warning, and hooking goes ahead; the hook id is
     * "fusion-statusbar:" followed by targetDesc, and the handle from intercept is returned.
     */
    public XposedInterface.HookHandle hookMethod() {
        Method m = (Method) primary;
        String targetDesc = (String) secondary;
        XposedInterface.Hooker hooker = (XposedInterface.Hooker) tertiary;
        try {
            ControlCenterHooks.xposed.deoptimize(m);
        } catch (Throwable t) {
            ControlCenterHooks.log(Log.WARN, "deoptimize failed " + targetDesc, t);
        }
        return ControlCenterHooks.xposed.hook(m)
                .setId("fusion-statusbar:" + targetDesc)
                .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                .intercept(hooker);
    }

    @Override
    public void run() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (kind) {
            case APPLY_BLUR: {
                View view = (View) primary;
                BlurConfig config = (BlurConfig) secondary;
                Integer viewBlurMode = (Integer) tertiary;
                ReflectHelper.invoke(view, "setMiBackgroundBlurMode", new Object[]{config.blurMode});
                ReflectHelper.invoke(view, "setMiBackgroundBlurRadius", new Object[]{config.blurRadius});
                // viewBlurMode.intValue() runs only when skipViewBlur is false, so a null tertiary
                // works only if skipViewBlur is true; otherwise the mode is forced to 0.
                ReflectHelper.invoke(view, "setMiViewBlurMode", config.skipViewBlur ? 0 : viewBlurMode.intValue());
                return;
            }
            case APPLY_BLUR_FROM_ARGS: {
                View view = (View) primary;
                BlurConfig config = (BlurConfig) secondary;
                Object[] args = (Object[]) tertiary;
                ReflectHelper.invoke(view, "setMiBackgroundBlurMode", new Object[]{config.blurMode});
                ReflectHelper.invoke(view, "setMiBackgroundBlurRadius", new Object[]{config.blurRadius});
                // The view blur mode is only applied when the hooked call passed a single Integer.
                if (args != null && args.length == 1) {
                    Object arg = args[0];
                    if (arg instanceof Integer) {
                        Integer mode = (Integer) arg;
                        // For example, args {5} sets mode 5, or 0 if skipViewBlur is set; args {5,
                        // 6} or {"x"} leave the view blur mode untouched.
                        ReflectHelper.invoke(view, "setMiViewBlurMode", !config.skipViewBlur ? mode.intValue() : 0);
                    }
                }
                return;
            }
            // The true flag also delivers changes to URIs below this one; the observer is built
            // from the handler and delayed task in the other operands.
            case REGISTER_SETTING_OBSERVER:
                ((Context) primary).getContentResolver().registerContentObserver(
                        Uri.parse("content://fusionstatusbar.config.example/control_center_preview"),
                        true,
                        new SettingsObserver((Handler) secondary, (DelayedTask) tertiary, 3));
                return;
            default: {
                BlurParams before = (BlurParams) primary;
                BlurParams after = (BlurParams) secondary;
                PanelState oldState = before.state;
                boolean oldEnabled = oldState.enabled;
                PanelState newState = after.state;
                boolean newEnabled = newState.enabled;
                Object panelInstance = tertiary;
                // If enabled and style both match, for example true to true with the same style,
                // no resize happens but applyVolumeDialog still runs.
                if (oldEnabled != newEnabled || oldState.style != newState.style) {
                    // Guards against re-entry while the panel is being resized.
                    ThreadLocal guard = SystemMenuHooks.updatingPanel;
                    // When the flag is already set on this thread, the resize is skipped instead
                    // of recursing.
                    if (!Boolean.TRUE.equals(guard.get())) {
                        guard.set(Boolean.TRUE);
                        try {
                            // Lookups are by name; a missing method, or a null mTempColumn, skips
                            // that step.
                            Method updateSize = MethodFinder.find(panelInstance.getClass(),
                                    "updateVolumePanelSize", new Class[0], false);
                            if (updateSize != null) {
                                updateSize.invoke(panelInstance, (Object[]) null);
                            }
                            Object tempColumn = SystemMenuHooks.getField(panelInstance, "mTempColumn");
                            if (tempColumn != null) {
                                Method setSize = MethodFinder.find(tempColumn.getClass(), "setSize",
                                        new Class[]{boolean.class, boolean.class}, false);
                                if (setSize != null) {
                                    setSize.invoke(tempColumn,
                                            SystemMenuHooks.getBoolean(panelInstance, "mExpanded", false),
                                            SystemMenuHooks.getBoolean(panelInstance, "mIsNotifySingle", false));
                                }
                            }
                        } finally {
                            // Cleared in finally, so an exception thrown by invoke does not leave
                            // the flag set and block later resizes.
                            guard.remove();
                        }
                    }
                }
                // Runs on every call, whether or not the panel was resized.
                SystemMenuHooks.applyVolumeDialog(panelInstance);
                return;
            }
        }
    }
}
