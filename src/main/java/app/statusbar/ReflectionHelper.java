/*
 * Static reflection helpers. They forward a named call, reapply status-bar layout after a
 * configuration change, locate a setEase method and a possibly inherited field, and check and
 * install the two hooks for the shade switch animation. checkShadeSwitchHooks resolves three
 * classes, then a trigger method, two static ease fields and a matching setEase method. It reports
 * the outcome as a ColorRef holding the names that could not be found or hooked, the number of
 * hooks installed, and the constant 3.
 */
package app.statusbar;

import colors.ColorRef;
import app.defaults.CyreBexDrawHooker;

import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class ReflectionHelper {

    public static final ThreadLocal cache = new ThreadLocal();

    /** Calls the method of target that takes args; a missing method throws NoSuchMethodException. */
    public static Object invokeMethod(Object target, String name, Object[] args) throws ReflectiveOperationException {
        return ControlUtils.invokeMethod(target, name, args);
    }

    /**
     * After a configuration change of the phone status bar its configured height and the parts'
     * placement are applied again; other views are left alone.
     */
    public static void restoreColumns(ViewGroup bar, NotificationWrapper config) {
        if (config == null || !ControlCenterHooks.isPhoneStatusBar(bar)) {
            return;
        }
        ControlCenterHooks.setupStatusBar(bar);
        ControlCenterHooks.applyPlacement(bar, true);
        ControlCenterHooks.layoutStatusBar(bar);
        ControlCenterHooks.requestRelayout(bar);
    }

    /**
     * Searches only methods declared on cls itself, not inherited ones, for a one-parameter
     * setEase whose parameter type can accept cls2, and returns null when none does.
     * getDeclaredMethods has no fixed order, so with several matches the one returned is not
     * defined.
     */
    public static Method findSetEaseMethod(Class<?> cls, Class<?> cls2) {
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals("setEase") && method.getParameterTypes().length == 1) {
                if (method.getParameterTypes()[0].isAssignableFrom(cls2)) {
                    return method;
                }
            }
        }
        return null;
    }

    // Looks the field up in the class and then in its superclasses.
    public static Field findField(Class<?> cls, String name) throws NoSuchFieldException {
        Class<?> currentClass = cls;
        while (currentClass != null) {
            try {
                Field f = currentClass.getDeclaredField(name);
                // Made accessible before returning, so private fields can be read directly. The
                // search stops at the first class in the chain that declares the name, so a
                // subclass field hides a superclass one.
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                currentClass = currentClass.getSuperclass();
            }
        }
        // Reached once the walk passes Object, whose superclass is null; the exception message is
        // just the field name.
        throw new NoSuchFieldException(name);
    }

    public static ColorRef checkShadeSwitchHooks(ClassLoader loader, CyreBexDrawHooker hook1, CyreBexDrawHooker hook2) {
        ArrayList<String> missing = new ArrayList<>();
        // A null loader yields an empty name list and zero hooks.
        if (loader == null) {
            return new ColorRef(missing, 0, 3);
        }

        Class<?> clazzShadeNotification = ControlCenterHooks.findClass("com.miui.systemui.shade.ShadeSwitchControllerImpl$notification$1", loader);
        if (clazzShadeNotification == null) missing.add("com.miui.systemui.shade.ShadeSwitchControllerImpl$notification$1");

        Class<?> clazzShadeController = ControlCenterHooks.findClass("com.miui.systemui.shade.ShadeSwitchControllerImpl", loader);
        if (clazzShadeController == null) missing.add("com.miui.systemui.shade.ShadeSwitchControllerImpl");

        Class<?> clazzAnimConfig = ControlCenterHooks.findClass("miuix.animation.base.AnimConfig", loader);
        if (clazzAnimConfig == null) missing.add("miuix.animation.base.AnimConfig");

        // All three classes are tried before returning, so every missing class is listed at once.
        if (clazzShadeNotification == null || clazzShadeController == null || clazzAnimConfig == null) {
            return new ColorRef(missing, 0, 3);
        }

        int required = 0;
        // current always names the member being worked on, so the catch below can report which
        // step threw.
        String current = "com.miui.systemui.shade.ShadeSwitchControllerImpl$notification$1#setTriggerAppeared";
        try {
            Method miuiSetTrigger = clazzShadeNotification.getDeclaredMethod("setTriggerAppeared", Boolean.TYPE, Boolean.TYPE);
            miuiSetTrigger.setAccessible(true);

            current = "com.miui.systemui.shade.ShadeSwitchControllerImpl#ALPHA_SHOW_EASE";
            Field fieldAlphaShow = findField(clazzShadeController, "ALPHA_SHOW_EASE");
            // A field that exists but is not static is treated as missing and ends in the catch
            // under its name.
            if (!Modifier.isStatic(fieldAlphaShow.getModifiers())) throw new NoSuchFieldException("ALPHA_SHOW_EASE");
            Object easeShow = fieldAlphaShow.get(null);

            current = "com.miui.systemui.shade.ShadeSwitchControllerImpl#ALPHA_HIDE_EASE";
            Field fieldAlphaHide = findField(clazzShadeController, "ALPHA_HIDE_EASE");
            if (!Modifier.isStatic(fieldAlphaHide.getModifiers())) throw new NoSuchFieldException("ALPHA_HIDE_EASE");
            Object easeHide = fieldAlphaHide.get(null);

            current = "miuix.animation.base.AnimConfig#setEase(EaseStyle)";
            Method miuixSetEase = null;
            if (easeShow != null && easeHide != null) {
                // Matched against the runtime class of the show ease value, not a declared type.
                miuixSetEase = findSetEaseMethod(clazzAnimConfig, easeShow.getClass());
                if (miuixSetEase == null) {
                    missing.add("miuix.animation.base.AnimConfig#setEase(EaseStyle)");
                    return new ColorRef(missing, 0, 3);
                }
                miuixSetEase.setAccessible(true);
            } else {
                missing.add("com.miui.systemui.shade.ShadeSwitchControllerImpl#ALPHA_SHOW_EASE/ALPHA_HIDE_EASE");
                return new ColorRef(missing, 0, 3);
            }

            // The setEase hook is attempted first. A failure of either hook is listed but does not
            // stop the other, and each success adds one to required, which therefore ends between
            // 0 and 2.
            boolean easeSuccess = ControlCenterHooks.hookMethod("ShadeSwitchAnimation#setEase", miuixSetEase, new MiuiHookDispatcher(7));
            if (!easeSuccess) missing.add("miuix.animation.base.AnimConfig#setEase(EaseStyle)");
            else required++;

            // Without this reset, an exception from the trigger hook would be reported under the
            // setEase name set earlier.
            current = "com.miui.systemui.shade.ShadeSwitchControllerImpl$notification$1#setTriggerAppeared";
            boolean showSuccess = ControlCenterHooks.hookMethod("ShadeSwitchAnimation#setTriggerAppeared", miuiSetTrigger, new HookInterceptor(5, easeShow, easeHide));
            if (showSuccess) {
                required++;
            } else {
                missing.add("com.miui.systemui.shade.ShadeSwitchControllerImpl$notification$1#setTriggerAppeared");
            }

            return new ColorRef(missing, required, 3);

        } catch (ReflectiveOperationException | RuntimeException ignored) {
            // required keeps any hooks already installed before the exception, so a partial
            // success is still counted.
            missing.add(current);
            return new ColorRef(missing, required, 3);
        }
    }
}
