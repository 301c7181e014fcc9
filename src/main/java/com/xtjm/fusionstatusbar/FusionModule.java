package com.xtjm.fusionstatusbar;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cyrebex.DispatchTask;
import app.hook.StatusBarUtils;
import app.state.ArgHolder;
import app.statusbar.ConfigRegistry;
import app.statusbar.ContextHelper;
import app.statusbar.DispatchHooker;
import app.statusbar.FeatureHooker;
import app.statusbar.FeatureToggle;
import app.statusbar.HookContext;
import app.statusbar.HookFactory;
import app.statusbar.HookInstaller;
import app.statusbar.HookInterceptor;
import app.statusbar.HookInterceptor2;
import app.statusbar.HookInterceptor3;
import app.statusbar.HookSupport;
import app.statusbar.HookUtils;
import app.statusbar.HookerAdapter;
import app.statusbar.MiuiHookDispatcher;
import app.statusbar.ReflectiveViewBinder;
import app.statusbar.ScreenshotHooks;
import app.statusbar.SidebarHelper;
import app.statusbar.SwitchConsumer;
import app.statusbar.SystemMenuHook;
import app.statusbar.TemperatureLimitChecker;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;
import io.github.libxposed.api.XposedModuleInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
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
                    hooks += install("security center features", () -> hookSecurityFeatures(classLoader));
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
     * Hooks the misc page's security-center features. Where the files name no host class, the
     * target is the AndroidX or framework method the hooker's body implies, or a host class
     * chosen by its role (README); a missing target is logged and skipped. Config listeners apply
     * a changed switch to what the host already shows.
     */
    private int hookSecurityFeatures(ClassLoader loader) {
        Class<?> fragment = hostClass(loader, "androidx.fragment.app.Fragment");
        Method resume = hostMethod(fragment, "onResume");
        int hooks = 0;
        // Battery details and screen-on time: the battery page's rows are rebuilt when it creates
        // them and read again on resume; listed reference rows stay out of its info category.
        Class<?> battery = hostClass(loader, "com.miui.securitycenter.battery.BatteryDetailsFragment");
        hooks += hookSecurity(hostMethod(battery, "onCreatePreferences", Bundle.class, String.class), "battery-create", new FeatureHooker(30));
        hooks += battery == null ? 0 : hookSecurity(resume, "battery-resume", new HookInterceptor(1, battery, loader));
        hooks += hookSecurity(hostMethod(hostClass(loader, "androidx.preference.PreferenceGroup"), "addPreference",
                hostClass(loader, "androidx.preference.Preference")), "battery-info-rows", new FeatureHooker(28));
        // Charge protection: the page's refresh runs with the options shown, again on resume when
        // the switch changed, and the page's saved state goes with it.
        Class<?> charge = hostClass(loader, "com.miui.securitycenter.battery.ChargeProtectionFragment");
        Method refresh = hostMethod(charge, "refreshPreferences");
        if (refresh != null) {
            hooks += hookSecurity(refresh, "charge-refresh", new FeatureHooker(26))
                    + hookSecurity(resume, "charge-resume", new HookInterceptor(0, charge, refresh))
                    + hookSecurity(hostMethod(fragment, "onDestroy"), "charge-destroy", new FeatureHooker(27));
        }
        // Charge dialogs: once a charge dialog activity is created, the night-charge one is closed
        // and the other's dialog is answered with its negative button.
        for (String dialog : new String[]{"com.miui.securitycenter.battery.NightChargeDialogActivity", "com.miui.securitycenter.battery.ChargeDialogActivity"}) {
            hooks += hookSecurity(hostMethod(hostClass(loader, dialog), "onCreate", Bundle.class), "charge-dialog-" + dialog, new HookInterceptor3(dialog, 0));
        }
        // A charge dialog that the host's helper shows is answered at once: its positive button's
        // handler runs (with no dialog and which -1, the positive button) in place of the dialog.
        Class<?> chargeDialogs = hostClass(loader, "com.miui.securitycenter.battery.ChargeDialogs");
        Method accept = hostMethod(chargeDialogs, "lambda$showChargeDialog$0", Context.class, DialogInterface.class, int.class);
        if (accept != null) {
            accept.setAccessible(true);
            hooks += hookSecurity(hostMethod(chargeDialogs, "showChargeDialog", Context.class), "charge-dialog-answer", new HookInterceptor2(0, accept));
        }
        // Score: each score setter of the score view shows 666 while the switch is on.
        Class<?> score = hostClass(loader, "com.miui.securitycenter.home.ScoreView");
        for (Object setter : score == null ? new ArrayList<>() : HookUtils.findScoreSetters(score)) {
            hooks += hookSecurity((Method) setter, "score-" + ((Method) setter).getName(), new HookInterceptor2(1, (Method) setter));
        }
        ConfigRegistry.listeners.add(HookUtils.pool);
        // Home warnings: every void method of the card binder whose second parameter is a card
        // holder (title, summary, red dot); a card whose views leave a group is restored.
        Class<?> cards = hostClass(loader, "com.miui.securitycenter.home.HomeCardBinder");
        int cardHooks = 0;
        for (Method bind : cards == null ? new Method[0] : cards.getDeclaredMethods()) {
            try {
                if (bind.getParameterCount() >= 2) {
                    cardHooks += HookSupport.hookVoidMethod(this, bind, new HookerAdapter(new ReflectiveViewBinder(bind.getParameterTypes()[1], HookSupport.colorResIds[0]), 0));
                }
            } catch (NoSuchFieldException | NoSuchMethodException notACardBind) {
                // Another member of the binder.
            }
        }
        if (cardHooks > 0) {
            hooks += cardHooks + hookSecurity(hostMethod(ViewGroup.class, "removeView", View.class), "home-card-removed", new MiuiHookDispatcher(2));
        }
        // Home header: its status line is hidden while it shows one of the warning texts.
        Class<?> header = hostClass(loader, "com.miui.securitycenter.home.HomeHeaderView");
        Method status = hostMethod(header, "updateStatus", CharSequence.class);
        try {
            if (status != null) {
                Field statusText = HookSupport.getFieldChecked(header, "statusTextView", TextView.class);
                hooks += HookSupport.hookVoidMethod(this, status,
                        chain -> HookSupport.hookTextViewVisibility(chain, statusText, HookSupport.isHideHomeWarnings(), HookSupport.colorResIds));
            }
        } catch (NoSuchFieldException | NoSuchMethodException e) {
            log(5, TAG, "security center home header unavailable", e);
        }
        ConfigRegistry.listeners.add(HookSupport.cache);
        // Game launch: the launch call of the game's controller sets the boot-video property; the
        // property is put back when the switch goes off.
        Class<?> game = hostClass(loader, "com.miui.securitycenter.game.GameLaunchController");
        Method launch = hostMethod(game, "onLaunch", boolean.class);
        Method packageName = hostMethod(game, "getPackageName");
        Class<?> properties = hostClass(loader, "android.os.SystemProperties");
        Method get = hostMethod(properties, "get", String.class, String.class);
        Method set = hostMethod(properties, "set", String.class, String.class);
        if (launch != null && packageName != null && get != null && set != null) {
            ArgHolder state = new ArgHolder(new HookContext(get, set));
            hooks += hookSecurity(launch, "game-launch", new HookInterceptor(packageName, state));
            ConfigRegistry.listeners.add(new DispatchTask(16, state, this));
        }
        // Phone manager gates: the host's support checks answer true while the feature they open
        // is on, the charge-protection page's (boolean) and a named game's fast launch (String key).
        String support = "com.miui.securitycenter.utils.FeatureSupport";
        hooks += StatusBarUtils.hookMethod(this, loader, FeatureToggle.CHARGE_FEATURES, support, "isChargeProtectionSupported");
        hooks += hookSecurity(hostMethod(hostClass(loader, support), "isFastLaunchSupported", String.class), "gate-fast-launch",
                new DispatchHooker(3, new FeatureToggle[]{FeatureToggle.GAME_THREE_SECOND_LAUNCH}));
        // Video temperature: the host's protection is restored when the switch goes off; its
        // feature gates answer from the device's own sensors and settings while it is on.
        Class<?> video = hostClass(loader, "com.miui.securitycenter.video.VideoTemperatureSettings");
        Method instance = hostMethod(video, "getInstance");
        Method lifted = hostMethod(video, "isProtectionOff");
        Method restore = hostMethod(video, "restoreProtection");
        if (instance != null && lifted != null && restore != null) {
            boolean on = ConfigRegistry.getConfig().securityCenterItems.contains(FeatureToggle.VIDEO_TEMPERATURE_LIMIT);
            ConfigRegistry.listeners.add(new TemperatureLimitChecker(new AtomicBoolean(on), new Handler(Looper.getMainLooper()), instance, lifted, restore, this));
        }
        String gates = "com.miui.securitycenter.video.VideoBoxGates";
        FeatureToggle gate = FeatureToggle.VIDEO_TEMPERATURE_LIMIT;
        return hooks + HookUtils.hookPrivacyMethod(this, loader, gate, gates, "isMotionSensorSupported", boolean.class, new MiuiHookDispatcher(3))
                + HookUtils.hookPrivacyMethod(this, loader, gate, gates, "getMotionSicknessRemindTime", int.class, new MiuiHookDispatcher(4))
                + HookUtils.hookPrivacyMethod(this, loader, gate, gates, "isCarSicknessMode", boolean.class, new MiuiHookDispatcher(5))
                + HookUtils.hookPrivacyMethod(this, loader, gate, gates, "isVendorSensorSupported", boolean.class, new MiuiHookDispatcher(6));
    }

    /** The host's class, or null when it is missing (logged). */
    private Class<?> hostClass(ClassLoader loader, String name) {
        try {
            return Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            log(5, TAG, "security center class unavailable: " + name);
            return null;
        }
    }

    /** The method declared on cls, or null when cls or the method is missing (logged). */
    private Method hostMethod(Class<?> cls, String name, Class<?>... types) {
        try {
            return cls == null ? null : cls.getDeclaredMethod(name, types);
        } catch (NoSuchMethodException | LinkageError e) {
            log(5, TAG, "security center method unavailable: " + cls.getName() + "#" + name);
            return null;
        }
    }

    /** Hooks a found security-center target (StatusBarUtils.hookSafely); a missing one (null) counts 0. */
    private int hookSecurity(Method method, String name, XposedInterface.Hooker hooker) {
        return method == null ? 0 : StatusBarUtils.hookSafely(this, method, name, hooker);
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
