/*
 * Reads power-menu state from SystemUI objects by reflection. getFieldValue reads a named field,
 * findSystemUiContext uses it to pick a Context, and isPowerMenuLocked combines a password field,
 * an optional helper class and the device lock state. A reflection failure gives null, except in
 * isPowerMenuLocked, where it is logged and the menu counts as locked.
 */
package app.hook;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class PowerMenuUtils {
    public static final WeakHashMap contextCache = new WeakHashMap<>();

    public static Context findSystemUiContext(Object provider, View view) {
        // Tried in this order, and the first field holding a Context wins; the view's own context
        // is the fallback.
        String[] fields = {"mSystemUIContext", "mSysUIContext", "mContext"};
        for (int i = 0; i < fields.length; i++) {
            Object value = getFieldValue(provider, fields[i]);
            if (value instanceof Context) return (Context) value;
        }
        return view == null ? null : view.getContext();
    }

    public static Object getFieldValue(Object target, String name) {
        if (target == null) return null;
        try {
            Field field = ReflectCache.findField(target.getClass(), name);
            return field == null ? null : field.get(target);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return null;
        }
    }

    public static boolean isPowerMenuLocked(Object provider, View view) {
        if (Boolean.TRUE.equals(getFieldValue(provider, "mShutDownPasswordEnabled")) || Boolean.TRUE.equals(getFieldValue(view, "mShutDownPasswordEnabled"))) return true;
        try {
            Context context = findSystemUiContext(provider, view);
            // A null provider throws here, which ends in the logged locked result below.
            ClassLoader cl = provider.getClass().getClassLoader();
            try {
                Class<?> helper = Class.forName("com.android.systemui.miui.globalactions.ShutDownPasswordUtils", false, cl);
                Method isEnabled = ReflectCache.findMethod(helper, "isShutDownPasswordEnabled", new Class<?>[]{Context.class}, false);
                if (isEnabled != null && Boolean.TRUE.equals(isEnabled.invoke(null, context))) return true;
            } catch (ClassNotFoundException ignored) { }
            return StatusBarUtils.isDeviceLocked(context);
        } catch (ReflectiveOperationException | RuntimeException e) { AppLog.logErrorWith("FusionStatusBar", "power menu lock state unavailable", e); return true; }
    }

}
