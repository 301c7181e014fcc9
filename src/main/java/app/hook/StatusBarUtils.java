/*
 * Static helpers for the status-bar hooks, grouped as layout math (proportional width split, clip
 * path, box blur), tile-list filtering driven by a flag mask, power actions, Xposed hooking, and
 * device and app state checks plus a config snapshot save. The hook helpers form a chain:
 * hookMethod and hookMethodArray fix a boolean true return and pass to hookWithReturnValue, which
 * resolves and checks the method before hookSafely installs the hook. isTileHidden is built on
 * filterTiles, and blurPass reads pixels only through sample.
 */
package app.hook;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.Log;

import app.enums.EnumOrdinals;
import app.statusbar.ControlUtils;
import app.statusbar.FeatureToggle;
import app.statusbar.HookInterceptor;
import app.statusbar.NotificationWrapper;
import app.statusbar.ReflectUtils;
import app.statusbar.SystemUiController;
import app.statusbar.ThrowingRunnable2;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Locale;

import org.json.JSONException;

import common.Ranges;

public abstract class StatusBarUtils {

    /** Splits total in proportion to values; leftover units go to the largest remainders. */
    public static void distribute(int total, int[] values, int size, int[] out, long[] remainder) {
        if (out == null || values == null) return;
        // Only the first count entries are touched; size is clamped to zero and to both array
        // lengths.
        int count = Math.min(Math.max(0, size), Math.min(values.length, out.length));
        for (int i = 0; i < count; i++) { out[i] = 0; if (remainder != null && i < remainder.length) remainder[i] = 0L; }
        if (total <= 0 || count == 0) return;
        long sum = 0L;
        for (int i = 0; i < count; i++) sum += Math.max(0, values[i]);
        // When the values fit, each gets its own clamped value and the rest of total goes unused;
        // for example, total 10 with values {3,4} gives {3,4}.
        if (sum <= total) { for (int i = 0; i < count; i++) out[i] = Math.max(0, values[i]); return; }
        // Scaling needs a remainder array of at least count entries; without one, out stays all
        // zero.
        if (remainder == null || remainder.length < count) return;
        int cleared = 0;
        for (int i = 0; i < count; i++) {
            // The product is computed in long so values[i] * total can't overflow int; floor
            // division leaves the remainder for the rounding pass below.
            long product = (long) Math.max(0, values[i]) * total;
            out[i] = (int) (product / sum); remainder[i] = product % sum;
            cleared += out[i];
        }
        while (cleared < total) {
            int selected = -1;
            for (int i = 0; i < count; i++) if (remainder[i] > 0 && (selected < 0 || remainder[i] > remainder[selected])) selected = i;
            if (selected < 0) return;
            // Setting the remainder to -1 stops an index from getting a second unit, and the
            // strict comparison gives ties to the lower index. Example: total 5 with values
            // {3,3,3} gives floors {1,1,1} with remainder 6 each, so indices 0 and 1 get the two
            // spare units, giving {2,2,1}.
            out[selected]++; remainder[selected] = -1;
            cleared++;
        }
    }

    public static String filterTiles(String raw, int flags) {
        LinkedHashSet<String> keys = new LinkedHashSet<>();
        // Splits the existing list on commas, dropping empty entries and duplicates while keeping
        // first-seen order.
        if (raw != null && !raw.isEmpty()) { String[] parts = raw.split(","); for (String part : parts) if (!part.isEmpty()) keys.add(part); }
        // The mask keeps the 19 low bits, one for each flag below, from 1 up to 262144.
        int ids = flags & 0x7ffff;
        // A set bit removes its names and a clear bit appends any that are missing at the end, so
        // flags 0 yields every known name; raw "wifi" with flags 1 gives wifi plus every name
        // except network_speed.
        applyFlag(keys, ids, 1, "network_speed");
        applyFlag(keys, ids, 2, "bluetooth");
        applyFlag(keys, ids, 4, "location");
        applyFlag(keys, ids, 8, "privacy");
        applyFlag(keys, ids, 16, "vpn");
        applyFlag(keys, ids, 32, "hotspot");
        applyFlag(keys, ids, 64, "volume");
        applyFlag(keys, ids, 128, "zen");
        applyFlag(keys, ids, 256, "alarm_clock");
        applyFlag(keys, ids, 512, "roaming");
        applyFlag(keys, ids, 1024, "headset", "wireless_headset");
        applyFlag(keys, ids, 2048, "phone");
        applyFlag(keys, ids, 4096, "pad");
        applyFlag(keys, ids, 8192, "pc");
        applyFlag(keys, ids, 16384, "tv");
        applyFlag(keys, ids, 32768, "car");
        applyFlag(keys, ids, 65536, "sound_box", "sound_box_screen", "stereo", "sound_box_group");
        applyFlag(keys, ids, 131072, "glasses");
        applyFlag(keys, ids, 262144, "camera");
        return String.join(",", keys);
    }

    /** A set flag bit removes the names from the list, a clear bit adds them. */
    public static void applyFlag(LinkedHashSet<String> keys, int ids, int flag, String... names) {
        for (String name : names) if ((ids & flag) != 0) keys.remove(name); else keys.add(name);
    }

    /**
     * Matches substrings, so "tv" also matches any longer text containing it; text must not be
     * null.
     */
    public static boolean containsAny(String text, String... markers) {
        for (String marker : markers) if (text.contains(marker)) return true;
        return false;
    }

    public static void performPowerAction(int action, SystemUiController host) throws IllegalAccessException, InvocationTargetException {
        Context context = host.context;
        // The action is mapped through EnumOrdinals.ordinal, and ordinals above 3 do nothing.
        switch (EnumOrdinals.ordinal(action)) {
            case 0: host.reboot("bootloader"); break;
            case 1: host.reboot("recovery"); break;
            case 2: {
                final Object service = context.getSystemService("connectivity");
                final Method mode = service == null ? null : ReflectUtils.findMethodExact(service.getClass(), "setAirplaneMode", new Class[]{boolean.class}, false);
                // The target is the inverse of the current airplane_mode_on setting, so each call
                // toggles airplane mode.
                final boolean enable = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 0;
                if (mode != null) mode.invoke(service, enable);
                else {
                    // Without the setter method, the setting is written directly and then
                    // broadcast; if the broadcast throws, the old value is written back so the
                    // setting and the broadcast don't disagree.
                    final boolean oldEnabled = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) != 0;
                    if (!Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", enable ? 1 : 0)) throw new IllegalStateException("airplane_setting_rejected");
                    try { context.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", enable)); } catch (RuntimeException e) { Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", oldEnabled ? 1 : 0); throw e; }
                }
                break;
            }
            // Toggles between silent and normal; any mode other than silent, vibrate included,
            // switches to silent.
            case 3: { AudioManager manager = context.getSystemService(AudioManager.class); boolean silent = manager != null && manager.getRingerMode() == AudioManager.RINGER_MODE_SILENT; AudioManager audio = context.getSystemService(AudioManager.class); if (audio == null) throw new IllegalStateException("audio_service_unavailable"); audio.setRingerMode(silent ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT); break; }
            default: break;
        }
    }

    public static int hookMethod(FusionModule h, ClassLoader cl, FeatureToggle fc, String mc, String mn, Class<?>... types) { return hookMethodArray(h, cl, new FeatureToggle[]{fc}, mc, mn, types); }

    /**
     * Forces a boolean true return, so the target method must really return primitive boolean or
     * hookWithReturnValue declines it.
     */
    public static int hookMethodArray(FusionModule h, ClassLoader cl, FeatureToggle[] fcs, String mc, String mn, Class<?>... types) { return hookWithReturnValue(h, cl, fcs, mc, mn, boolean.class, true, types); }

    /**
     * Loads the string from this module's package using the caller's configuration, so the
     * caller's locale applies; a null context or a failed lookup gives an empty string, and a
     * failed lookup is also logged.
     */
    public static String getModuleString(Context context, int res, Object... args) {
        if (context == null) return "";
        try {
            Context module = "io.github.example.fusionstatusbar".equals(context.getPackageName()) ? context : context.createPackageContext("io.github.example.fusionstatusbar", Context.CONTEXT_IGNORE_SECURITY).createConfigurationContext(context.getResources().getConfiguration());
            return args.length == 0 ? module.getString(res) : module.getString(res, args);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) { AppLog.logErrorWith("FusionStatusBar", "module language resource unavailable", e); return ""; }
    }

    /**
     * Returns 1 on success and 0 on any failure, so callers can add up hook counts.
     */
    public static int hookSafely(XposedModule module, Method method, String key, XposedInterface.Hooker hooker) {
        // Deoptimizing is best effort: its failure is ignored and hooking goes ahead.
        try { method.setAccessible(true); try { module.deoptimize(method); } catch (Throwable ignored) {}
            // The key makes the hook id distinct for each method.
            module.hook(method).setId("fusion-statusbar:security-center:" + key).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(hooker);
            return 1;
        } catch (Throwable throwable) { module.log(Log.WARN, "FusionStatusBar", "phone manager hook unavailable: " + key, throwable); return 0; }
    }

    public static int hookWithReturnValue(FusionModule h, ClassLoader cl, FeatureToggle[] fcs, String mc, String mn, Class<?> rt, Object rv, Class<?>[] types) {
        try {
            // Checks that rv can be returned as rt: void needs null, each listed primitive needs
            // its own box type, other primitives are rejected, and a reference type accepts null
            // or an instance. For example, boolean with true passes, but int with 1L fails.
            boolean valid = rt == Void.TYPE ? rv == null : rt == Boolean.TYPE ? rv instanceof Boolean : rt == Integer.TYPE ? rv instanceof Integer : rt == Long.TYPE ? rv instanceof Long : rt == Float.TYPE ? rv instanceof Float : rt == Double.TYPE ? rv instanceof Double : rt.isPrimitive() ? false : rv == null || rt.isInstance(rv);
            if (!valid) throw new IllegalArgumentException("invalid_hook_value");
            // getDeclaredMethod only finds a method declared on that class itself, with exactly
            // these parameter types.
            Method method = Class.forName(mc, false, cl).getDeclaredMethod(mn, types);
            // An exact return type is required, so a changed host signature is declined instead of
            // being given a wrongly typed value.
            if (method.getReturnType() != rt) throw new NoSuchMethodException("host_return_type_changed");
            return hookSafely(h, method, method.toGenericString(), new HookInterceptor(3, fcs, rv));
        } catch (Throwable e) { h.log(Log.WARN, "FusionStatusBar", "phone manager gate unavailable: " + mc + "." + mn, e); return 0; }
    }

    public static void buildClipPath(Path out, RectF viewBounds, float cornerRadius, float outlineWidth, RectF drawingBounds, boolean isCircle) {
        out.reset();
        // Empty bounds leave out empty, so nothing is drawn.
        if (viewBounds.isEmpty() || drawingBounds.isEmpty()) return;

        // The shape shrinks by the outline width so the clip stays inside the stroke; a negative
        // width counts as zero.
        float inset = Math.max(0f, outlineWidth);
        RectF insetBounds = new RectF(viewBounds);
        insetBounds.inset(inset, inset);
        if (insetBounds.isEmpty()) return;

        if (isCircle) { out.addOval(insetBounds, Path.Direction.CW); } else {
            // The radius is capped at half the shorter side of the original bounds and then
            // reduced by the inset; radius 20 on bounds 30 by 100 with inset 4 gives min(20, 15) -
            // 4 = 11.
            float radius = Math.max(0f, Math.min(cornerRadius, Math.min(viewBounds.width(), viewBounds.height()) / 2f) - inset);
            out.addRoundRect(insetBounds, radius, radius, Path.Direction.CW);
        }

        Path drawingClip = new Path(); drawingClip.addRect(drawingBounds, Path.Direction.CW);
        // If the intersection fails, out is cleared instead of keeping the unclipped shape.
        if (!out.op(drawingClip, Path.Op.INTERSECT)) out.reset();
    }

    public static boolean isTileHidden(String tile, int flags) {
        if (tile.isEmpty()) return false;
        // filterTiles on an empty list returns exactly the names whose flag bit is clear, so a
        // tile is hidden when its own bit is clear.
        for (String hidden : filterTiles("", flags).split(",")) if (hidden.equals(tile)) return true;
        // Alias names share bits: alarm uses alarm_clock's 0x100, tablet uses pad's 0x1000, and
        // speaker uses sound_box's 0x10000.
        return ("alarm".equals(tile) && (flags & 0x100) == 0) ||
               ("tablet".equals(tile) && (flags & 0x1000) == 0) ||
               ("speaker".equals(tile) && (flags & 0x10000) == 0);
    }

    /** One box blur pass over rows (horizontal) or columns, with a running RGB sum over radius * 2 + 1 pixels. */
    public static void blurPass(int[] source, int[] target, int width, int height, int radius, boolean horizontal) {
        // source and target must be different arrays, since outgoing pixels are read after the
        // same slots could have been written.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int red = 0;
            int green = 0;
            int blue = 0;
            // Seeds the window for position 0; offsets below zero read the edge pixel repeatedly
            // through sample's clamping.
            for (int offset = -radius; offset <= radius; offset++) {
                int color = sample(length, source, horizontal, line, width, offset);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
            }
            for (int position = 0; position < length; position++) {
                // Integer division truncates each channel, and Color.rgb drops alpha, so the
                // output is opaque.
                target[horizontal ? line * width + position : position * width + line] = Color.rgb(red / window, green / window, blue / window);
                // Slides the window one step by dropping the pixel at position - radius and adding
                // the one at position + radius + 1, so each pixel costs the same whatever the
                // radius. With radius 1 the window is 3, and position 0 averages pixels 0, 0 and 1
                // after clamping.
                int outgoing = sample(length, source, horizontal, line, width, position - radius);
                int incoming = sample(length, source, horizontal, line, width, position + radius + 1);
                red += Color.red(incoming) - Color.red(outgoing);
                green += Color.green(incoming) - Color.green(outgoing);
                blue += Color.blue(incoming) - Color.blue(outgoing);
            }
        }
    }

    /** Reads a pixel of the line, clamping the position to the line's edges. */
    public static final int sample(int length, int[] source, boolean horizontal, int line, int width, int position) {
        int clamped = Ranges.coerceIn(position, 0, length - 1);
        // Horizontal lines index as row times width plus column; vertical lines use the line as
        // the column and the clamped position as the row.
        return source[horizontal ? line * width + clamped : line + clamped * width];
    }

    public static boolean isDeviceLocked(Context context) {
        // A missing context counts as locked.
        if (context == null) return true;
        if (Settings.Global.getInt(context.getContentResolver(), "com.xiaomi.system.devicelock.locked", 0) != 0) return true;
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        // Otherwise the device counts as locked only when the keyguard reports it locked and the
        // shut-down password setting equals 1.
        return keyguard != null && keyguard.isDeviceLocked() && Settings.Secure.getInt(context.getContentResolver(), "miui_shut_down_password_enabled", 0) == 1;
    }

    /**
     * Catches every Throwable, so a failed cleanup is logged under its label and doesn't stop the
     * next one.
     */
    public static void runCleanup(String label, ThrowingRunnable2 cleanup) { try { cleanup.run(); } catch (Throwable throwable) { AppLog.logErrorWith("FusionStatusBar", "Runtime cleanup failed: ".concat(label), throwable); } }

    /**
     * Any of the three disabled states counts as disabled; a null context or a lookup failure
     * reports not disabled.
     */
    public static boolean isAppDisabled(Context context) { if (context == null) return false; try { int state = context.getPackageManager().getApplicationEnabledSetting("io.github.example.fusionstatusbar"); return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED; } catch (RuntimeException ignored) { return false; } }

    /**
     * Matches lowercase substrings, so a spec such as "my_camera_tile" counts; spec must not be
     * null, unlike in isNetworkTile.
     */
    public static boolean isBatteryTile(String spec) { if (spec.isEmpty()) return false; String value = spec.toLowerCase(Locale.ROOT); return containsAny(value, "bluetooth_handsfree_battery","bluetooth_battery","headset","wireless_headset","location","privacy","vpn","hotspot","alarm","roaming","nfc","phone","tablet","pc","tv","car","speaker","glasses","camera"); }

    /**
     * Exclusions are checked first, so "vowifi" is rejected even though it contains "wifi".
     */
    public static boolean isNetworkTile(String spec) { if (spec == null || spec.isEmpty()) return false; String value = spec.toLowerCase(Locale.ROOT); if (containsAny(value, "vowifi","hotspot","airplane","calling")) return false; return containsAny(value, "wifi","mobile","cell","ethernet"); }

    /**
     * Checked in order: r false means applied and restored, s false means degraded, and a true
     * means applied; otherwise d chooses degraded over waiting. For example, r and s true with a
     * and d false gives waiting with surface_mount_pending.
     */
    public static FeatureStatus buildStatus(String l, boolean r, boolean s, boolean a, boolean d) { if (!r) return new FeatureStatus(l,"applied","native_restored"); if (!s) return new FeatureStatus(l,"degraded","surface_hooks_unavailable"); if (a) return new FeatureStatus(l,"applied","surface_applied"); return new FeatureStatus(l, d ? "degraded" : "waiting", d ? "surface_application_incomplete" : "surface_mount_pending"); }

    public static boolean saveConfigSnapshot(Context context, NotificationWrapper config) {
        if (context == null) return false;
        try {
            // Device-protected storage can be written before the user first unlocks the device.
            Context storage = context.createDeviceProtectedStorageContext();
            SharedPreferences preferences = storage.getSharedPreferences("fusion_statusbar_runtime", Context.MODE_PRIVATE);
            String encoded = ControlUtils.toJsonString(config);
            // An encoding longer than 262144 characters is refused without writing; commit writes
            // synchronously and reports whether it succeeded.
            return encoded.length() <= 262144 && preferences.edit().putString("config_snapshot_v1", encoded).commit();
        } catch (JSONException | RuntimeException exception) { AppLog.logWarn("FusionStatusBar", "host config snapshot write failed: " + exception.getClass().getSimpleName()); return false; }
    }
}
