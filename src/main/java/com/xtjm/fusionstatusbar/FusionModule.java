package com.xtjm.fusionstatusbar;

import android.app.Application;
import android.content.Context;

import app.cyrebex.DispatchTask;
import app.statusbar.ConfigRegistry;
import app.statusbar.ContextHelper;
import app.statusbar.HookFactory;
import app.statusbar.HookInstaller;
import app.statusbar.HookInterceptor3;
import app.statusbar.MiuiHookDispatcher;
import app.statusbar.ScreenshotHooks;
import app.statusbar.SidebarHelper;
import app.statusbar.SwitchConsumer;
import app.statusbar.SystemMenuHook;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;
import io.github.libxposed.api.XposedModuleInterface;

import java.lang.reflect.Method;
import java.util.function.IntSupplier;

/**
 * The module's entry, named in META-INF/xposed/java_init.list. The framework creates one instance
 * per process of the scope and calls the load callbacks; each host gets the installers written
 * for it. Installers are independent: one that throws is logged and the others still run.
 */
public class FusionModule extends XposedModule implements HookFactory {
    private static final String TAG = "FusionStatusBar";

    public FusionModule(XposedInterface base, XposedModuleInterface.ModuleLoadedParam param) {
        super(base, param);
        log(4, TAG, "module loaded in " + param.getProcessName());
    }

    /**
     * System server: the chain-start confirmation gate (its own context hooks included) and the
     * settings provider attach hook that carries the screenshot clipboard setting.
     */
    @Override
    public void onSystemServerLoaded(SystemServerLoadedParam param) {
        ClassLoader classLoader = param.getClassLoader();
        int hooks = install("system start confirmation", () -> HookInstaller.installHooks(this, classLoader))
                + install("screenshot clipboard", () -> ScreenshotHooks.hookProviderAttach(this));
        log(4, TAG, "system server hooks installed=" + hooks);
    }

    /**
     * Runs the installers of the loaded host. Only the process's own package counts: a scope
     * package loaded into another app's process gets nothing.
     */
    @Override
    public void onPackageLoaded(PackageLoadedParam param) {
        if (!param.isFirstPackage()) {
            return;
        }
        String packageName = param.getPackageName();
        ClassLoader classLoader = param.getClassLoader();
        switch (packageName) {
            case "com.android.systemui": {
                install("module logging", () -> hookLoggingAttach(packageName));
                // The SystemUI hooks (status bar, notifications, control center) come first: the
                // power menu and volume dialog hooks are installed through ControlCenterHooks.
                install("control center", () -> {
                    new DispatchTask(20, this, classLoader).run();
                    return 0;
                });
                int hooks = install("system menu", () -> SystemMenuHook.hookAll(classLoader, this, new SwitchConsumer(5)));
                log(4, TAG, "system menu hooks installed=" + hooks);
                return;
            }
            case "com.miui.home":
                install("module logging", () -> hookLoggingAttach(packageName));
                install("launcher", () -> ContextHelper.installLauncherHooks(this, classLoader));
                return;
            case "com.miui.securitycenter": {
                // The feature config is enabled only for the one host version its hooks fit; the
                // sidebar handle is found by names and geometry, so it does not depend on it.
                int hooks = install("module logging", () -> hookLoggingAttach(packageName));
                if (ConfigRegistry.checkVersion(param.getApplicationInfo())) {
                    hooks += install("security center config", this::hookConfigInit);
                } else {
                    log(4, TAG, "security center version unsupported; feature config stays off");
                }
                hooks += install("sidebar", () -> SidebarHelper.hookSamplingHelpers(this, classLoader));
                log(4, TAG, "security center hooks installed=" + hooks);
                return;
            }
            default:
                log(5, TAG, "package outside the scope loaded: " + packageName);
        }
    }

    /**
     * Hooks the host's Application so ConfigRegistry.init gets its context: after attach (the
     * base context is set by then) and, should that hook be missing, before onCreate.
     */
    private int hookConfigInit() {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            Method onCreate = Application.class.getDeclaredMethod("onCreate");
            return hookMethod(attach, "fusion-statusbar:security-center:config-attach", new MiuiHookDispatcher(0))
                    + hookMethod(onCreate, "fusion-statusbar:security-center:config-create", new MiuiHookDispatcher(1));
        } catch (NoSuchMethodException e) {
            log(5, TAG, "security center config hooks unavailable", e);
            return 0;
        }
    }

    /**
     * Hooks the host's Application#attach so that, once attached, the host follows the app's
     * module-logging switch (HookInterceptor3 mode 2 attaches SettingsProvider).
     */
    private int hookLoggingAttach(String packageName) {
        try {
            Method attach = Application.class.getDeclaredMethod("attach", Context.class);
            return hookMethod(attach, "fusion-statusbar:module-logging:attach", new HookInterceptor3(packageName, 2));
        } catch (NoSuchMethodException e) {
            log(5, TAG, "module logging hook unavailable", e);
            return 0;
        }
    }

    /** Returns 1 when the hook is installed, else 0 (the failure is logged). */
    private int hookMethod(Method method, String id, XposedInterface.Hooker hooker) {
        try {
            method.setAccessible(true);
            hook(method).setId(id).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(hooker);
            return 1;
        } catch (Throwable t) {
            log(5, TAG, "hook unavailable " + method.getDeclaringClass().getName() + "#" + method.getName(), t);
            return 0;
        }
    }

    /** Runs one installer and returns its hook count; a throwing installer counts 0. */
    private int install(String name, IntSupplier installer) {
        try {
            return installer.getAsInt();
        } catch (Throwable t) {
            log(6, TAG, name + " hooks failed", t);
            return 0;
        }
    }
}
