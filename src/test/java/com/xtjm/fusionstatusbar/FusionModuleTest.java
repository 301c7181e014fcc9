package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.ProviderInfo;

import app.statusbar.MiscConfig;
import app.statusbar.ScreenshotHooks;
import app.statusbar.SystemStartConfig;

import com.android.providers.settings.SettingsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class FusionModuleTest {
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
}
