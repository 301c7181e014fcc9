/*
 * Decides, by reflection on SystemUI internals, whether the power menu must be treated as
 * protected. It checks a shutdown-password field on the owner and on the view, then SystemUI's
 * ShutDownPasswordUtils check with a context it finds, and then the device lock state. It answers
 * true whenever the state cannot be read.
 */
package app.statusbar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import app.hook.StatusBarUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class ShutdownPasswordProbe {
    public static final WeakHashMap shutdownCache = new WeakHashMap();

    /**
     * Tries the known context field names in order and falls back to the view's context; it
     * returns null only when no field holds a Context and view is null.
     */
    public static Context findSystemUiContext(Object obj, View view) {
        for (String str : new String[]{"mSystemUIContext", "mSysUIContext", "mContext"}) {
            Object readField = readField(obj, str);
            if (readField instanceof Context) {
                return (Context) readField;
            }
        }
        if (view == null) {
            return null;
        }
        return view.getContext();
    }

    /**
     * A null object, a missing field or any access failure all yield null, so callers cannot tell
     * an absent field from an unreadable one.
     */
    public static Object readField(Object obj, String str) {
        if (obj == null) {
            return null;
        }
        try {
            Field findField = ReflectUtils.findField(obj.getClass(), str);
            if (findField == null) {
                return null;
            }
            return findField.get(obj);
        } catch (ReflectiveOperationException | RuntimeException unused) {
            return null;
        }
    }

    public static boolean isShutDownPasswordEnabled(Object obj, View view) {
        // Either object may be null; readField then returns null and the check moves on.
        if (Boolean.TRUE.equals(readField(obj, "mShutDownPasswordEnabled")) || Boolean.TRUE.equals(readField(view, "mShutDownPasswordEnabled"))) {
            return true;
        }
        try {
            Context findSystemUiContext = findSystemUiContext(obj, view);
            // A null obj throws NullPointerException here, which is caught below as a
            // RuntimeException and so yields true.
            ClassLoader classLoader = obj.getClass().getClassLoader();
            try {
                Method method = ReflectUtils.findMethodExact(Class.forName("com.android.systemui.miui.globalactions.ShutDownPasswordUtils", false, classLoader), "isShutDownPasswordEnabled", new Class[]{Context.class}, false);
                if (method != null && Boolean.TRUE.equals(method.invoke(null, findSystemUiContext))) {
                    return true;
                }
            } catch (ClassNotFoundException unused) {
            }
            // A missing utility class or a false result falls back to the lock state of the same
            // context.
            return StatusBarUtils.isDeviceLocked(findSystemUiContext);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("FusionStatusBar", "power menu lock state unavailable", e);
        }
        // Treat an unknown lock state as locked
        return true;
    }
}
