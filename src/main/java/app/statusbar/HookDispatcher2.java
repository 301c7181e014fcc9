package app.statusbar;

import android.content.Context;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

public final class HookDispatcher2 implements XposedInterface.Hooker {

    public final int mode;
    public final FusionModule module;

    public HookDispatcher2(FusionModule fusionModule, int i) {
        this.mode = i;
        this.module = fusionModule;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        // Mode 0 installs the screenshot clipboard hooks when a SettingsProvider is initialized.
        // Any other mode handles the system start confirmation.
        switch (this.mode) {
            case 0: {
                XposedModule fusionModule = this.module;
                // Walk up the hierarchy until the settings provider class is found
                Class cls = chain.getThisObject().getClass();
                while (cls != null && !"com.android.providers.settings.SettingsProvider".equals(cls.getName())) {
                    cls = cls.getSuperclass();
                }
                Object result;
                if (cls == null) {
                    result = chain.proceed();
                } else {
                    // compareAndSet lets installation run at most once per process even when calls
                    // race. A failure after the flag is set is never retried.
                    if (ScreenshotHooks.initialized.compareAndSet(false, true)) {
                        int installed = 0;
                        try {
                            int[] iArr = new int[4];
                            String[] strArr = {"INSERT", "DELETE", "UPDATE", "RESET"};
                            for (int i = 0; i < 4; i++) {
                                // The provider's operation codes are read in INSERT, DELETE,
                                // UPDATE, RESET order, and DispatchHooker receives the array in
                                // that order.
                                Field declaredField = cls.getDeclaredField("MUTATION_OPERATION_" + strArr[i]);
                                declaredField.setAccessible(true);
                                iArr[i] = declaredField.getInt(null);
                            }
                            ArrayList arrayList = ScreenshotHooks.findMutateSecureSettingMethods(cls);
                            int size = arrayList.size();
                            int index = 0;
                            while (index < size) {
                                Object obj = arrayList.get(index);
                                index++;
                                Method method = (Method) obj;
                                method.setAccessible(true);
                                // Deoptimizing is best effort. A failure is ignored and the hook
                                // is still installed.
                                try {
                                    fusionModule.deoptimize(method);
                                } catch (Throwable ignored) {
                                }
                                // The id includes the method's generic signature, so each overload
                                // gets its own id.
                                fusionModule.hook(method)
                                        .setId("fusion-statusbar:screenshot:" + method.toGenericString())
                                        .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                                        .intercept(new DispatchHooker(2, iArr));
                                installed++;
                            }
                            // These four named methods are only deoptimized, not hooked.
                            for (Method method2 : cls.getDeclaredMethods()) {
                                if (Set.of("insertSecureSetting", "deleteSecureSetting", "updateSecureSetting", "resetSecureSetting").contains(method2.getName())) {
                                    try {
                                        fusionModule.deoptimize(method2);
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Any exception stops the remaining installs, so the count below
                            // covers only the hooks installed before it.
                            fusionModule.log(5, "FusionStatusBar", "screenshot clipboard provider hooks unavailable", th);
                        }
                        // Logged at level 4 when at least one hook was installed, otherwise at
                        // level 5.
                        fusionModule.log(installed > 0 ? 4 : 5, "FusionStatusBar", "screenshot clipboard mutation hooks installed=" + installed);
                    }
                    // The original call runs first. Config is then loaded through the "android"
                    // package context, created when the first argument belongs to another package.
                    result = chain.proceed();
                    Context context = (Context) chain.getArgs().get(0);
                    try {
                        SystemStartConfig.init(!"android".equals(context.getPackageName())
                                ? context.createPackageContext("android", 0) : context);
                        if (SystemStartConfig.config.screenshotClipboardEnabled) {
                            ScreenshotHooks.scheduleRefresh();
                        }
                    } catch (Exception e) {
                        fusionModule.log(5, "FusionStatusBar", "screenshot clipboard system context unavailable", e);
                    }
                }
                return result;
            }
            default: {
                XposedModule hookInstaller = this.module;
                MiscConfig miscConfig = SystemStartConfig.config;
                boolean z = miscConfig.removeChainStartDialog;
                // Logs once each time the bypass turns on. Clearing the gate while it is off lets
                // the message appear again after re-enabling.
                if (z && HookInstaller.hookGate.compareAndSet(false, true)) {
                    hookInstaller.log(4, "FusionStatusBar", "system start confirmation gate bypass active");
                }
                if (!z) {
                    HookInstaller.hookGate.set(false);
                }
                // While enabled, returns TRUE without running the original method.
                return miscConfig.removeChainStartDialog ? Boolean.TRUE : chain.proceed();
            }
        }
    }
}
