package app.statusbar;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import org.json.JSONException;

import java.lang.reflect.Method;

/** Helpers the hooks share inside the host processes. */
public abstract class HostUtils {

    /**
     * One box blur pass over rows (horizontal) or columns, with a running RGB sum over
     * radius * 2 + 1 pixels; edge pixels repeat. Source and target must be different arrays. The
     * output is opaque.
     */
    public static void boxBlur(int[] source, int[] target, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int red = 0;
            int green = 0;
            int blue = 0;
            for (int offset = -radius; offset <= radius; offset++) {
                int color = sample(source, horizontal, line, width, length, offset);
                red += Color.red(color);
                green += Color.green(color);
                blue += Color.blue(color);
            }
            for (int position = 0; position < length; position++) {
                target[horizontal ? line * width + position : position * width + line] = Color.rgb(red / window, green / window, blue / window);
                int outgoing = sample(source, horizontal, line, width, length, position - radius);
                int incoming = sample(source, horizontal, line, width, length, position + radius + 1);
                red += Color.red(incoming) - Color.red(outgoing);
                green += Color.green(incoming) - Color.green(outgoing);
                blue += Color.blue(incoming) - Color.blue(outgoing);
            }
        }
    }

    /** Reads a pixel of the line, clamping the position to the line's ends. */
    public static int sample(int[] source, boolean horizontal, int line, int width, int length, int position) {
        int clamped = Math.max(0, Math.min(length - 1, position));
        return source[horizontal ? line * width + clamped : line + clamped * width];
    }

    /**
     * A rounded rect (or an oval) inset by the outline width and cut to the drawing bounds. The
     * radius is capped at half the shorter side: a 40x20 view, radius 30 and outline 2 give 8.
     */
    public static void buildClipPath(Path out, RectF viewBounds, float cornerRadius, float outlineWidth, RectF drawingBounds, boolean oval) {
        out.reset();
        if (viewBounds.isEmpty() || drawingBounds.isEmpty()) return;
        float inset = Math.max(0.0f, outlineWidth);
        RectF bounds = new RectF(viewBounds);
        bounds.inset(inset, inset);
        if (bounds.isEmpty()) return;
        if (oval) {
            out.addOval(bounds, Path.Direction.CW);
        } else {
            float radius = Math.max(0.0f, Math.min(cornerRadius, Math.min(viewBounds.width(), viewBounds.height()) / 2.0f) - inset);
            out.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        }
        Path clip = new Path();
        clip.addRect(drawingBounds, Path.Direction.CW);
        // A failed intersection leaves the path empty rather than unclipped.
        if (!out.op(clip, Path.Op.INTERSECT)) out.reset();
    }

    /**
     * A null context counts as locked, and so does the device-lock setting. Otherwise the device
     * is locked only while the keyguard is locked and the shutdown password is on.
     */
    public static boolean isDeviceLocked(Context context) {
        if (context == null) return true;
        if (Settings.Global.getInt(context.getContentResolver(), "com.xiaomi.system.devicelock.locked", 0) != 0) return true;
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceLocked() && Settings.Secure.getInt(context.getContentResolver(), "miui_shut_down_password_enabled", 0) == 1;
    }

    /** Whether the settings app is disabled; a null context or a failed lookup counts as enabled. */
    public static boolean isAppDisabled(Context context) {
        if (context == null) return false;
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting("io.github.example.fusionstatusbar");
            return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (RuntimeException ignored) {
            return false;
        }
    }

    /**
     * One feature entry of a runtime report: the feature name mapped to "status:reason". Off is
     * reported as restored, missing hooks as degraded, an applied surface as applied, and
     * otherwise degraded when tracked or still waiting.
     */
    public static Bundle statusEntry(String feature, boolean requested, boolean hooked, boolean applied, boolean tracked) {
        String status;
        if (!requested) {
            status = "applied:native_restored";
        } else if (!hooked) {
            status = "degraded:surface_hooks_unavailable";
        } else if (applied) {
            status = "applied:surface_applied";
        } else {
            status = tracked ? "degraded:surface_application_incomplete" : "waiting:surface_mount_pending";
        }
        Bundle entry = new Bundle();
        entry.putString(feature, status);
        return entry;
    }

    /** The same entry as statusEntry, under the name the system menu hooks use. */
    public static Bundle buildHookStatus(String feature, boolean requested, boolean hooked, boolean applied, boolean tracked) {
        return statusEntry(feature, requested, hooked, applied, tracked);
    }

    /**
     * Runs a power-menu side action: 1 reboots to the bootloader, 2 to recovery, 3 toggles airplane
     * mode and 4 silent mode. Other values do nothing.
     */
    public static void applySystemToggle(int action, SystemUiController host) throws ReflectiveOperationException {
        Context context = host.context;
        switch (action) {
            case 1:
                host.reboot("bootloader");
                return;
            case 2:
                host.reboot("recovery");
                return;
            case 3: {
                boolean enable = Settings.Global.getInt(context.getContentResolver(), "airplane_mode_on", 0) == 0;
                Object service = context.getSystemService("connectivity");
                Method method = service == null ? null : ReflectUtils.findMethodExact(service.getClass(), "setAirplaneMode", new Class[]{boolean.class}, false);
                if (method != null) {
                    method.invoke(service, enable);
                    return;
                }
                if (!Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", enable ? 1 : 0)) {
                    throw new IllegalStateException("airplane_setting_rejected");
                }
                // If the broadcast fails the setting is put back, so it does not stay changed alone.
                try {
                    context.sendBroadcast(new Intent("android.intent.action.AIRPLANE_MODE").putExtra("state", enable));
                } catch (RuntimeException e) {
                    Settings.Global.putInt(context.getContentResolver(), "airplane_mode_on", enable ? 0 : 1);
                    throw e;
                }
                return;
            }
            case 4: {
                AudioManager audio = context.getSystemService(AudioManager.class);
                if (audio == null) throw new IllegalStateException("audio_service_unavailable");
                // Only silent goes back to normal; normal and vibrate both go to silent.
                audio.setRingerMode(audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
                return;
            }
            default:
        }
    }

    /** Returns 1 when the hook is installed and 0 on any failure, so callers can sum the results. */
    public static int hookMethod(XposedModule module, Method method, String key, XposedInterface.Hooker hooker) {
        try {
            method.setAccessible(true);
            // A failed deoptimize is ignored; the hook is still installed.
            try {
                module.deoptimize(method);
            } catch (Throwable ignored) {
            }
            module.hook(method).setId("fusion-statusbar:" + key).setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE).intercept(hooker);
            return 1;
        } catch (Throwable t) {
            module.log(Log.WARN, "FusionStatusBar", "hook unavailable: " + key, t);
            return 0;
        }
    }

    /**
     * Keeps the config the settings app published in the host's device-protected preferences, so
     * it can be read before the first unlock. Snapshots over 262144 characters are refused.
     */
    public static boolean saveConfigSnapshot(Context context, NotificationWrapper config) {
        if (context == null || config == null) return false;
        try {
            SharedPreferences preferences = context.createDeviceProtectedStorageContext().getSharedPreferences("fusion_statusbar_runtime", Context.MODE_PRIVATE);
            String encoded = ControlUtils.toJsonString(config);
            return encoded.length() <= 262144 && preferences.edit().putString("config_snapshot_v1", encoded).commit();
        } catch (JSONException | RuntimeException e) {
            Log.w("FusionStatusBar", "host config snapshot write failed: " + e.getClass().getSimpleName());
            return false;
        }
    }
}
