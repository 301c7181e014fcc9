package app.statusbar;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.xtjm.fusionstatusbar.MainActivity;

import grid.ColorRef;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The config and control helpers under the name most files use: every member of ControlUtils is
 * reached through this class too. The members below are the ones the callers of this name ask for
 * under other names than ControlUtils gives them.
 */
public abstract class FusionConfigUtils extends ControlUtils {
    /** Locale tags of the app language choices, indexed as getAppLocaleIndex returns them. */
    public static final String[] LOCALE_TAGS = LANGUAGE_TAGS;
    /** Guards the main config file. */
    public static final Object configLock = CONFIG_LOCK;
    /** Guards the misc config file. */
    public static final Object miscLock = MISC_CONFIG_LOCK;
    /** Leading icon of the app search field: a magnifier glyph. */
    public static final t0.f_2 composableCache = new t0.f_2(1519834157, false, new SearchGlyph());

    public static String getString(Context context, int resId, Object... args) {
        return getModuleString(context, resId, args);
    }

    public static String localizedString(Context context, int resId, Object... args) {
        return getModuleString(context, resId, args);
    }

    public static String text(Context context, int resId) {
        return getModuleString(context, resId);
    }

    public static Object callMethod(Object target, String name, Object... args) throws ReflectiveOperationException {
        return invokeMethod(target, name, args);
    }

    public static AppEntry createAppEntry(PackageManager packageManager, ApplicationInfo info) {
        return buildAppEntry(packageManager, info);
    }

    public static z1.g1_2 createComposeTitleView(MainActivity activity, String title) {
        return createTitleView(activity, title);
    }

    /** Sizes the control-center panel and the chain down to child from the configured height. */
    public static void applyPanelHeight(ViewGroup panel, View child, NotificationWrapper config) {
        resizeChildren(panel, child, config);
    }

    /** True when specs, a "key=CxR|..." list, holds an entry for key. */
    public static boolean containsSpec(String specs, String key) {
        return hasGridOverride(specs, key);
    }

    /** The control spec a host controller class stands for, or "" for a plain tile. */
    public static String specForClass(String className) {
        return controlTypeFromClassName(className);
    }

    public static int defaultSpan(String spec) {
        return getControlSpan(spec);
    }

    /** Control components ("control:...") are bound as cards rather than as plain tiles. */
    public static boolean isCardSpec(String spec) {
        return isControlKey(spec);
    }

    public static String normalize(String spec) {
        return normalizeKey(spec);
    }

    public static ArrayList filterVisible(ArrayList list, BlurSettings settings, Function specOf) {
        return reorderControls(list, settings, specOf);
    }

    /** reorderControls for a list of any kind; the result is a new list either way. */
    public static ArrayList reorderControls(List list, BlurSettings settings, Function specOf) {
        return reorderControls(new ArrayList(list), settings, specOf);
    }

    public static TileSpec pickCompactPair(BlurSettings settings) {
        return findDefaultPlacement(settings);
    }

    public static ColorRef findPlacement(ColorRef layout, TileSpec tile) {
        return tryPlaceTile(layout, tile);
    }

    public static Object runWithScaledAnimConfig(Object target, float limit, NativeCall call) {
        return runWithScaledAnimation(target, limit, call);
    }

    public static Object[] overrideBlurArgs(String methodName, Object[] args, boolean suppressEffects, boolean clearBlur) {
        return adjustSetterArgs(methodName, args, suppressEffects, clearBlur);
    }

    /** The launcher's desktop settings. */
    public static DesktopConfig readConfig(Context context) {
        return loadDesktopSettings(context);
    }

    /** The restore token of the current config, the key of its recovery backup. */
    public static String readActiveProfile(TaskHost store) {
        return readRestoreToken(store);
    }

    public static JSONObject readRecoveryJson(color.ComplexColor recoveryStore) throws IOException, JSONException {
        return readRecoveryBackups(recoveryStore);
    }

    /** The export document of config. */
    public static byte[] serialize(NotificationWrapper config) throws IOException {
        return encodeBackup(config);
    }

    /** Draws a magnifier glyph as the search field's leading icon. */
    public static final class SearchGlyph implements w4.e_2 {
        @Override
        public final Object g(Object composer, Object changed) {
            l0.t_2 c = (l0.t_2) composer;
            int flags = ((Integer) changed).intValue();
            if (c.O(flags & 1, (flags & 3) != 2)) {
                p5.s_2.m("\u2315", r.b_2.p(z0.n_2.a, 16.0f, 0.0f, 8.0f, 0.0f, 10), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 48, 0, 262140);
            } else {
                c.R();
            }
            return l4.m_2.a;
        }
    }
}
