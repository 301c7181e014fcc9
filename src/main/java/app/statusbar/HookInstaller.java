/*
 * Installs system-server hooks, at most once per process, for the system start confirmation
 * feature, and then tries to obtain the system Context. installHooks first hooks each boolean
 * checkAllowStartActivity method on the MIUI security manager's local service. Only when at least
 * one is hooked does it go on to hook SystemServer.createSystemContext and the security manager's
 * Context-taking constructors, each on a best-effort basis and logged on failure. It ends by
 * reading the system Context directly. The return value is the number of start-check methods
 * hooked.
 */
package app.statusbar;

import android.content.Context;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HookInstaller {
    /**
     * Set by the first installHooks call that has a class loader, so every later call returns 0 at
     * once.
     */
    public static final AtomicBoolean systemStartGate = new AtomicBoolean();
    public static final AtomicBoolean hookGate = new AtomicBoolean();

    /**
     * Reads the current ActivityThread's system context reflectively and hands it to
     * SystemStartConfig.init; it returns quietly if no ActivityThread exists yet.
     */
    public static void fetchSystemContext(ClassLoader classLoader) {
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread", false, classLoader);
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke == null) {
                return;
            }
            Method declaredMethod2 = cls.getDeclaredMethod("getSystemContext", new Class[0]);
            declaredMethod2.setAccessible(true);
            SystemStartConfig.init((Context) declaredMethod2.invoke(invoke, new Object[0]));
        } catch (ReflectiveOperationException | RuntimeException unused) {
            SystemStartConfig.log("system start confirmation context not ready");
        }
    }

    public static int installHooks(FusionModule fusionModule, ClassLoader classLoader) {
        // compareAndSet keeps installation one-shot even with concurrent callers; a null loader
        // returns before touching the gate.
        if (classLoader == null || !systemStartGate.compareAndSet(false, true)) {
            return 0;
        }
        // The module is held weakly, so SystemStartConfig does not keep it alive.
        SystemStartConfig.moduleRef = new WeakReference<>(fusionModule);
        try {
            Class<?> cls = Class.forName("com.miui.server.SecurityManagerService$LocalService", false, classLoader);
            int i = 0;
            for (Method method : cls.getDeclaredMethods()) {
                // Overloads are matched by name and a primitive boolean return; one returning a
                // boxed Boolean is skipped.
                if ("checkAllowStartActivity".equals(method.getName()) && method.getReturnType() == Boolean.TYPE) {
                    try {
                        method.setAccessible(true);
                        try {
                            // Deoptimize failures are swallowed so the hook is still attempted.
                            fusionModule.deoptimize(method);
                        } catch (Throwable unused) {
                        }
                        // The id embeds the generic signature, so each overload gets its own id.
                        fusionModule.hook(method).setId("fusion-statusbar:system-start:" + method.toGenericString()).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(new HookDispatcher2(fusionModule, 1));
                        i++;
                    } catch (Throwable th) {
                        fusionModule.log(5, "FusionStatusBar", "system start confirmation method unavailable", th);
                    }
                }
            }
            // With no start-check method hooked, the context hooks are never installed and 0 is
            // returned.
            if (i == 0) {
                fusionModule.log(5, "FusionStatusBar", "system start confirmation boolean gate unavailable");
                return 0;
            }
            try {
                Method declaredMethod = Class.forName("com.android.server.SystemServer", false, classLoader).getDeclaredMethod("createSystemContext", new Class[0]);
                declaredMethod.setAccessible(true);
                fusionModule.hook(declaredMethod).setId("fusion-statusbar:system-start:system-context").setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(new DispatchHooker(4, classLoader));
            } catch (Throwable th2) {
                fusionModule.log(5, "FusionStatusBar", "system start confirmation context hook unavailable", th2);
            }
            try {
                // Hook every constructor that receives a Context
                for (Constructor<?> constructor : Class.forName("com.miui.server.SecurityManagerService", false, classLoader).getDeclaredConstructors()) {
                    boolean z = false;
                    // A constructor qualifies if any parameter is Context or a subclass of it.
                    for (Class<?> cls2 : constructor.getParameterTypes()) {
                        z |= Context.class.isAssignableFrom(cls2);
                    }
                    if (z) {
                        constructor.setAccessible(true);
                        fusionModule.hook(constructor).setId("fusion-statusbar:system-start:context:" + constructor.toGenericString()).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(new MiuiHookDispatcher(23));
                    }
                }
            } catch (Throwable th3) {
                fusionModule.log(5, "FusionStatusBar", "system start confirmation OEM context hook unavailable", th3);
            }
            // Reads the system context directly in case it was created before the hooks above were
            // in place.
            fetchSystemContext(classLoader);
            return i;
        } catch (ClassNotFoundException unused2) {
            fusionModule.log(5, "FusionStatusBar", "system start confirmation class unavailable: com.miui.server.SecurityManagerService$LocalService");
            return 0;
        }
    }
}
