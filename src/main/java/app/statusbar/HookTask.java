/*
 * Holds one task whose three untyped slots (target, arg, extra) are read differently by each path.
 * createHook reads them as a Method, a hook name and a Hooker, then deoptimizes the method and
 * installs a hook tagged with the name. run switches on mode. Mode 0 applies blur settings to a
 * view, mode 1 registers a content observer that drives a status bar task, and any other mode
 * applies volume dialog changes. The caller must fill the slots with the types the chosen path
 * casts to, or the cast throws ClassCastException.
 */
package app.statusbar;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class HookTask implements ThrowingRunnable, CheckedRunnable, Action {
    /**
     * Picks the run branch: 0 for view blur, 1 for observer registration, and any other value for
     * the volume dialog update.
     */
    public final int mode;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public HookTask(Object target, Object arg, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    /** Creates a hook after deoptimizing the method so inlined calls cannot bypass it. */
    @Override
    public XposedInterface.HookHandle createHook() {
        Method target = (Method) this.target;
        String name = (String) this.arg;
        XposedInterface.Hooker hooker = (XposedInterface.Hooker) this.extra;
        try {
            // A failed deoptimize is only logged, and the hook is still installed.
            ControlCenterHooks.xposed.deoptimize(target);
        } catch (Throwable e) {
            ControlCenterHooks.log(Log.WARN, "deoptimize failed " + name, e);
        }
        // The id joins a fixed prefix with the name, so the name "clock" gives
        // "fusion-statusbar:clock".
        return ControlCenterHooks.xposed
            .hook(target)
            .setId("fusion-statusbar:" + name)
            .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
            .intercept(hooker);
        }

    @Override
    public void run()
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.mode) {
            case 0:
                View view = (View) this.target;

                BlurParams params = (BlurParams) this.arg;

                Object viewBlurModeValue = this.extra;

                ViewUtils.callMethod(view, "setMiBackgroundBlurMode", params.backgroundBlurMode);

                ViewUtils.callMethod(view, "setMiBackgroundBlurRadius", params.backgroundBlurRadius);

                // When view blur is disabled, 0 is passed and extra is ignored. Otherwise extra
                // must be a non-null Integer, or unboxing fails.
                int viewBlurMode = !params.viewBlurDisabled ? ((Integer) viewBlurModeValue).intValue() : 0;

                ViewUtils.callMethod(view, "setMiViewBlurMode", viewBlurMode);

                return;
            case 1:
                Context context = (Context) this.target;
                Handler handler = (Handler) this.arg;
                StatusBarTask task = (StatusBarTask) this.extra;
                // The second argument is true, so changes to URIs below this path also notify the
                // observer. The observer carries the handler, the task and the code 3.
                context.getContentResolver()
                    .registerContentObserver(
                            Uri.parse("content://io.github.example.fusionstatusbar.config/control_center_preview"),
                            true,
                            new SettingsObserver(handler, task, 3));
                return;
            default:
                BlurSettings before = (BlurSettings) this.target;
                BlurSettings settings = (BlurSettings) this.arg;
                ModuleOptions oldOptions = before.options;
                ModuleOptions newOptions = settings.options;

                Object controller = this.extra;

                // The panel is resized only when either volume flag differs between the old and
                // new options. applyVolumeDialog below runs in every case of this branch.
                if (oldOptions.volumeDialog != newOptions.volumeDialog
                        || oldOptions.compactVolume != newOptions.compactVolume) {
                    Boolean activeHook = Boolean.TRUE;
                    // The per-thread guard is skipped when it is already TRUE on this thread, so a
                    // resize is not started again on a thread that has one under way.
                    if (!activeHook.equals(SystemMenuHook.threadGuard.get())) {
                        SystemMenuHook.threadGuard.set(activeHook);
                        try {
                            // The lookups are checked for null, and a missing method or field just
                            // skips that step instead of failing.
                            Method size =
                                    ReflectUtils.findMethodExact(
                                            controller.getClass(),
                                            "updateVolumePanelSize",
                                            new Class[0],
                                            false);
                            if (size != null) {
                                size.invoke(controller);
                            }
                            Object column =
                                    SystemMenuHook.getField(
                                            controller, "mTempColumn");
                            if (column != null) {
                                Method capacity =
                                        ReflectUtils.findMethodExact(
                                                column.getClass(),
                                                "setSize",
                                                new Class[] {boolean.class, boolean.class},
                                                false);
                                if (capacity != null) {
                                    // setSize gets the controller's mExpanded and mIsNotifySingle
                                    // flags, and each defaults to false when it cannot be read.
                                    capacity.invoke(
                                            column,
                                            SystemMenuHook.getBooleanField(
                                                    controller, "mExpanded", false),
                                            SystemMenuHook.getBooleanField(
                                                    controller, "mIsNotifySingle", false));
                                }
                            }
                        } finally {
                            // The guard is cleared in finally, so it is reset even when invoke
                            // throws InvocationTargetException, which then propagates out of run.
                            SystemMenuHook.threadGuard.remove();
                        }
                    }
                }
                SystemMenuHook.applyVolumeDialog(controller);
                return;
        }
    }
}
