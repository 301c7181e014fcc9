package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ProviderInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.hook.AppLog;
import app.statusbar.BlurHelper;
import app.statusbar.BlurSettings;
import app.statusbar.ConfigProvider;
import app.statusbar.ConfigRegistry;
import app.statusbar.ControlCenterHooks;
import app.statusbar.FeatureToggle;
import app.statusbar.HookInterceptor3;
import app.statusbar.MiscConfig;
import app.statusbar.NotificationWrapper;
import app.statusbar.ScreenshotHooks;
import app.statusbar.SystemStartConfig;
import app.statusbar.ViewUtils;

import com.android.providers.settings.SettingsProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FusionModuleTest {
    /** Loads the module into a fresh example host for packageName, as the framework would. */
    private static ExampleXposedInterface load(String packageName, long versionCode) {
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams(packageName, FusionModuleTest.class.getClassLoader());
        params.applicationInfo.longVersionCode = versionCode;
        new FusionModule(base, params).onPackageLoaded(params);
        return base;
    }

    /** SystemUI's installers run once per process; a new host process starts them afresh. */
    public static ExampleXposedInterface loadSystemUi() {
        ControlCenterHooks.installed.set(false);
        ControlCenterHooks.hooks.clear();
        return load("com.android.systemui", 0);
    }

    private static Context host(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @After
    public void releaseModuleLogging() {
        if (app.hook.SettingsProvider.observer != null) {
            RuntimeEnvironment.getApplication().getContentResolver().unregisterContentObserver(app.hook.SettingsProvider.observer);
            app.hook.SettingsProvider.observer = null;
        }
        AppLog.setActive(true);
    }

    /**
     * System server: the module hooks ContentProvider.attachInfo; attaching the settings provider
     * hooks its mutateSecureSetting, which then forces the screenshot clipboard key to "1".
     */
    @Test
    public void settingsProviderAttachForcesScreenshotClipboardOn() throws Exception {
        ScreenshotHooks.hookAttached.set(false);
        ScreenshotHooks.initialized.set(false);
        ExampleXposedInterface base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("android", getClass().getClassLoader());
        new FusionModule(base, params).onSystemServerLoaded(params);

        Method attachInfo = ContentProvider.class.getDeclaredMethod("attachInfo", Context.class, ProviderInfo.class, boolean.class);
        assertEquals(1, base.hooksOf(attachInfo).size());
        SettingsProvider provider = new SettingsProvider();
        base.invoke(attachInfo, provider, RuntimeEnvironment.getApplication(), new ProviderInfo(), false);
        Method mutate = SettingsProvider.class.getDeclaredMethod("mutateSecureSetting", String.class, String.class,
                String.class, boolean.class, int.class, int.class, boolean.class, int.class);
        assertEquals(1, base.hooksOf(mutate).size());

        SystemStartConfig.config = new MiscConfig(false, true, MiscConfig.defaults().securityCenterItems, 1);
        Object result = base.invoke(mutate, provider, "mi_screen_shots_write_clipboard_enable", "0", null, false, 0,
                SettingsProvider.MUTATION_OPERATION_UPDATE, false, 0);
        assertEquals(Boolean.TRUE, result);
        assertEquals("1", provider.lastValue);
        assertEquals(SettingsProvider.MUTATION_OPERATION_INSERT, provider.lastOperation);

        // Other keys pass through as written.
        base.invoke(mutate, provider, "other_key", "0", null, false, 0, SettingsProvider.MUTATION_OPERATION_UPDATE, false, 0);
        assertEquals("0", provider.lastValue);
        assertEquals(SettingsProvider.MUTATION_OPERATION_UPDATE, provider.lastOperation);
    }

    /**
     * Every host hooks Application#attach: the host's own Application, once attached, follows the
     * app's module-logging switch; an Application of another package does not.
     */
    @Test
    public void attachedHostFollowsTheModuleLoggingSwitch() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        Application application = RuntimeEnvironment.getApplication();
        ExampleXposedInterface base = load("com.miui.home", 0);
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);

        base.invoke(attach, new Application(), host("com.miui.securitycenter"));
        assertNull(app.hook.SettingsProvider.observer);
        base.invoke(attach, new Application(), host("com.miui.home"));
        assertNotNull(app.hook.SettingsProvider.observer);
        assertTrue(!AppLog.isReady());

        Files.write(new File(application.createDeviceProtectedStorageContext().getFilesDir(), "module_logging_v1").toPath(), new byte[]{1});
        application.getContentResolver().notifyChange(app.hook.SettingsProvider.CHANGE_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLog.isReady());
    }

    /**
     * Security center: only the supported host version hooks the config init; its attached
     * Application then takes the misc config the app stored.
     */
    @Test
    public void securityCenterTakesTheStoredFeaturesOnlyAtItsVersion() throws Exception {
        Robolectric.setupContentProvider(ConfigProvider.class, ConfigProvider.AUTHORITY);
        MiscConfig stored = new MiscConfig(false, false, EnumSet.of(FeatureToggle.SCORE_666, FeatureToggle.HIDE_HOME_WARNINGS), 5);
        assertTrue(MiscConfig.save(RuntimeEnvironment.getApplication(), stored));
        ConfigRegistry.workerHandler = null;
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);

        ExampleXposedInterface other = load("com.miui.securitycenter", 40001379L);
        assertEquals(1, other.hooksOf(attach).size());
        assertEquals(MiscConfig.defaults().securityCenterItems, ConfigRegistry.getConfig().securityCenterItems);

        ExampleXposedInterface base = load("com.miui.securitycenter", 40001380L);
        base.invoke(attach, new Application(), host("com.miui.securitycenter"));
        assertEquals(stored.securityCenterItems, ConfigRegistry.getConfig().securityCenterItems);
    }

    /**
     * SystemUI: the surface setters of a styled control-center tile (its background and its
     * label) are rewritten to the night-mode material (mode 11, dark at night) and the alpha
     * percent while the control center is on; by day its root's watcher gives the label the light
     * material's text, and released, the label its own colour; off, the setters pass through as called.
     */
    @Test
    @Config(qualifiers = "night")
    public void tileSurfaceSettersFollowTheMaterial() throws Exception {
        ExampleXposedInterface base = loadSystemUi();
        FrameLayout tile = new FrameLayout(RuntimeEnvironment.getApplication());
        GradientDrawable background = new GradientDrawable();
        tile.setBackground(background);
        TextView label = new TextView(tile.getContext());
        tile.addView(label);
        BlurSettings dark = BlurSettings.defaults().copy();
        dark.enabled = true;
        dark.mode = 11;
        dark.alphaPercent = 50;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(dark));
        ViewUtils.applyStyle(tile, dark);
        Method setColor = GradientDrawable.class.getDeclaredMethod("setColor", int.class);
        Method setAlpha = GradientDrawable.class.getDeclaredMethod("setAlpha", int.class);
        Method setTextColor = TextView.class.getDeclaredMethod("setTextColor", int.class);

        base.invoke(setColor, background, Color.RED);
        base.invoke(setAlpha, background, 200);
        base.invoke(setTextColor, label, Color.RED);
        assertEquals(ViewUtils.DARK_MATERIAL, background.getColor().getDefaultColor());
        assertEquals(100, background.getAlpha());
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        RuntimeEnvironment.setQualifiers("notnight");
        ViewUtils.watchers.get(tile).onPreDraw();
        assertEquals(util.ColorUtils.baseColor(10), label.getCurrentTextColor());
        ViewUtils.releaseMaterial(tile, null);
        assertEquals(Color.RED, label.getCurrentTextColor());

        BlurSettings off = dark.copy();
        off.enabled = false;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(off));
        base.invoke(setColor, background, Color.RED);
        base.invoke(setAlpha, background, 200);
        base.invoke(setTextColor, label, Color.RED);
        assertEquals(Color.RED, background.getColor().getDefaultColor());
        assertEquals(200, background.getAlpha());
        assertEquals(Color.RED, label.getCurrentTextColor());
    }

    /**
     * SystemUI: while the menu blur holds a window, the background blur radius it asks for is
     * scaled by the blur percent; once released, the radius passes as asked.
     */
    @Test
    public void windowBlurRadiusIsScaledWhileTheMenuBlurHoldsTheWindow() throws Exception {
        ExampleXposedInterface base = loadSystemUi();
        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        Method setBlur = Window.class.getDeclaredMethod("setBackgroundBlurRadius", int.class);
        List<Object> passed = new ArrayList<>();
        // A later hook sees what the module hands on to the original.
        base.hook(setBlur).intercept(chain -> {
            passed.add(chain.getArg(0));
            return chain.proceed();
        });
        BlurSettings half = BlurSettings.defaults().copy();
        half.blurPercent = 50;

        BlurHelper.applyWindowBlur(null, window, half, true);
        base.invoke(setBlur, window, 200);
        BlurHelper.applyWindowBlur(null, window, half, false);
        base.invoke(setBlur, window, 200);
        assertEquals(Arrays.asList(100, 200), passed);
    }

    /**
     * The device framework's side of a fake host method: a call runs through the recorded hooks,
     * except the original itself; nesting past 41 levels stands for the host's stack overflow.
     */
    static final class HostCalls {
        final ExampleXposedInterface framework;
        boolean original;
        int depth;
        int deepest;

        HostCalls(ExampleXposedInterface framework) {
            this.framework = framework;
        }

        /** The innermost hook on setter lets the call reach the original. */
        void letOriginalThrough(Method setter) {
            framework.hook(setter).intercept(chain -> {
                original = true;
                try {
                    return chain.proceed();
                } finally {
                    original = false;
                }
            });
        }

        void call(Object receiver, Class<?> owner, String setter, Class<?> type, Object value) {
            deepest = Math.max(deepest, ++depth);
            try {
                if (depth > 41) {
                    throw new StackOverflowError();
                }
                framework.invoke(owner.getDeclaredMethod(setter, type), receiver, value);
            } catch (NoSuchMethodException e) {
                throw new AssertionError(e);
            } finally {
                depth--;
            }
        }
    }

    /** A view with the blur-mode setter of the host's platform, called as the framework does. */
    public static class BlurModeView extends View {
        final HostCalls calls;
        int mode;

        public BlurModeView(Context context, ExampleXposedInterface framework) {
            super(context);
            calls = new HostCalls(framework);
        }

        public void setMiBackgroundBlurMode(int value) {
            if (calls.original) {
                mode = value;
            } else {
                calls.call(this, BlurModeView.class, "setMiBackgroundBlurMode", int.class, value);
            }
        }
    }

    /** A BlurModeView with the host platform's blur-radius setter too. */
    public static class BlurRadiusView extends BlurModeView {
        int radius;

        public BlurRadiusView(Context context, ExampleXposedInterface framework) {
            super(context, framework);
        }

        public void setMiBackgroundBlurRadius(int value) {
            if (calls.original) {
                radius = value;
            } else {
                calls.call(this, BlurRadiusView.class, "setMiBackgroundBlurRadius", int.class, value);
            }
        }
    }

    /**
     * SystemUI: a view's blur-mode call runs the module's material hook, whose own call of the
     * setter goes through once; the view takes the configured mode, and with the control center
     * off the app's own mode comes back.
     */
    @Test
    public void blurModeCallsDoNotReenterTheMaterialHook() throws Exception {
        ExampleXposedInterface base = loadSystemUi();
        BlurModeView view = new BlurModeView(RuntimeEnvironment.getApplication(), base);
        Method setMode = BlurModeView.class.getDeclaredMethod("setMiBackgroundBlurMode", int.class);
        base.hook(setMode).intercept(new HookInterceptor3("setMiBackgroundBlurMode", 1));
        view.calls.letOriginalThrough(setMode);
        BlurSettings on = BlurSettings.defaults().copy();
        on.enabled = true;
        on.blurRadius = 30;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(on));
        BlurHelper.applyBlur(view, on, true, true);

        view.setMiBackgroundBlurMode(0);
        assertEquals(2, view.calls.deepest);
        assertEquals(1, view.mode);
        BlurSettings off = on.copy();
        off.enabled = false;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(off));
        view.calls.deepest = 0;
        view.setMiBackgroundBlurMode(0);
        assertEquals(2, view.calls.deepest);
        assertEquals(0, view.mode);
    }

    /**
     * SystemUI: the module's own blur calls of a view (the material hook's after a blur-mode call,
     * the menu blur's) are not taken for the app's; the view takes the configured radius, and with
     * the control center off the app's own radius comes back.
     */
    @Test
    public void moduleBlurCallsKeepTheAppsRecordedValues() throws Exception {
        ExampleXposedInterface base = loadSystemUi();
        BlurRadiusView view = new BlurRadiusView(RuntimeEnvironment.getApplication(), base);
        for (String name : new String[]{"setMiBackgroundBlurMode", "setMiBackgroundBlurRadius"}) {
            Method setter = BlurRadiusView.class.getMethod(name, int.class);
            base.hook(setter).intercept(new HookInterceptor3(name, 1));
            view.calls.letOriginalThrough(setter);
        }
        BlurSettings on = BlurSettings.defaults().copy();
        on.enabled = true;
        on.blurRadius = 30;
        on.altOpacityPercent = 50;
        BlurSettings off = on.copy();
        off.enabled = false;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(off));
        view.setMiBackgroundBlurRadius(10);
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(on));
        BlurHelper.applyBlur(view, on, true, true);

        view.setMiBackgroundBlurMode(0);
        assertEquals(30, view.radius);
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(off));
        view.setMiBackgroundBlurMode(0);
        assertEquals(10, view.radius);
    }

    /** A tile background of the host whose filter and tint setters are called as the framework does. */
    public static class HostDrawable extends GradientDrawable {
        final HostCalls calls;

        HostDrawable(ExampleXposedInterface framework) {
            calls = new HostCalls(framework);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            if (calls.original) {
                super.setColorFilter(filter);
            } else {
                calls.call(this, GradientDrawable.class, "setColorFilter", ColorFilter.class, filter);
            }
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (calls.original) {
                super.setTintList(tint);
            } else {
                calls.call(this, GradientDrawable.class, "setTintList", ColorStateList.class, tint);
            }
        }
    }

    /**
     * SystemUI: an app's tint call on a styled tile's background runs the module's surface hooks,
     * whose own filter and tint calls go through them once; the background keeps the material's
     * filter, and under the own-colours material it has none.
     */
    @Test
    public void tintCallsDoNotReenterTheSurfaceHooks() throws Exception {
        ExampleXposedInterface base = loadSystemUi();
        HostDrawable background = new HostDrawable(base);
        for (Method setter : new Method[]{GradientDrawable.class.getDeclaredMethod("setColorFilter", ColorFilter.class),
                GradientDrawable.class.getDeclaredMethod("setTintList", ColorStateList.class)}) {
            background.calls.letOriginalThrough(setter);
        }
        FrameLayout tile = new FrameLayout(RuntimeEnvironment.getApplication());
        tile.setBackground(background);
        BlurSettings dark = BlurSettings.defaults().copy();
        dark.enabled = true;
        dark.mode = 11;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(dark));
        ViewUtils.applyStyle(tile, dark);

        background.calls.deepest = 0;
        background.setTintList(ColorStateList.valueOf(Color.RED));
        assertEquals(2, background.calls.deepest);
        assertTrue(background.getColorFilter() instanceof PorterDuffColorFilter);
        BlurSettings own = dark.copy();
        own.mode = 1;
        ControlCenterHooks.applyConfig(NotificationWrapper.defaults().withBlur(own));
        background.calls.deepest = 0;
        background.setTintList(ColorStateList.valueOf(Color.RED));
        assertEquals(2, background.calls.deepest);
        assertNull(background.getColorFilter());
    }
}
