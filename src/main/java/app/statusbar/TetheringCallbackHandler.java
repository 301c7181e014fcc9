/*
 * Handles calls on a dynamic proxy for a tethering callback. Object methods get identity-based
 * hashCode and equals, and any other Object method gets a fixed name string. onTetheringFailed
 * logs a warning with its first argument, and every other callback returns null.
 */
package app.statusbar;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class TetheringCallbackHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            if ("hashCode".equals(method.getName())) {
                return System.identityHashCode(proxy);
            }
            if ("equals".equals(method.getName())) {
                return proxy == args[0];
            }
            return "FusionStatusBarTetheringCallback";
        }
        if ("onTetheringFailed".equals(method.getName())) {
            StringBuilder sb = new StringBuilder("hotspot start failed code=");
            // Null args logs unknown instead of indexing the array.
            sb.append(args == null ? "unknown" : args[0]);
            Log.w("FusionStatusBar", sb.toString());
            return null;
        }
        return null;
    }
}
