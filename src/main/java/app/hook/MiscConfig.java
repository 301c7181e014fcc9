/*
 * Immutable record of miscellaneous options, with a versioned Bundle form. Inside the app's own
 * package, it loads and saves through BlurUtils to a file in device-protected storage and then
 * publishes the change. In any other package it goes through a content provider call. Any failure
 * to read yields empty(), and any failure to save returns false.
 */
package app.hook;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.storage.AtomicFileWriter;

import java.io.File;
import java.util.EnumSet;
import java.util.Locale;

public final class MiscConfig {
    public static final int SCHEMA_VERSION = 1;

    public final boolean removeChainStartDialog;
    public final boolean screenshotClipboardEnabled;
    public final EnumSet securityCenterItems;
    public final int screenOnTimePrecisionMinutes;

    public MiscConfig(
            boolean removeChainStartDialog,
            boolean screenshotClipboardEnabled,
            EnumSet securityCenterItems,
            int screenOnTimePrecisionMinutes
    ) {
        this.removeChainStartDialog = removeChainStartDialog;
        this.screenshotClipboardEnabled = screenshotClipboardEnabled;
        // The set is cloned, so later changes to the caller's EnumSet do not reach this instance.
        this.securityCenterItems = securityCenterItems.clone();
        // Clamps to 1..60 minutes, e.g. 0 becomes 1 and 90 becomes 60.
        this.screenOnTimePrecisionMinutes = Math.max(1, Math.min(60, screenOnTimePrecisionMinutes));
    }

    public static MiscConfig empty() {
        return new MiscConfig(false, false, EnumSet.noneOf(FeatureFlags.class), 1);
    }

    public static MiscConfig load(Context context) {
        if (context == null) return empty();
        // The app's own process reads local storage directly instead of calling its own provider.
        if ("io.github.sampledev.fusionstatusbar".equals(context.getPackageName())) return BlurUtils.loadMiscConfig(context);
        MiscConfig loaded = loadFromProvider(context);
        return loaded == null ? empty() : loaded;
    }

    public static MiscConfig loadFromProvider(Context context) {
        if (context == null) return null;
        try {
            Bundle response = context.getContentResolver().call(
                    Uri.parse("content://io.github.sampledev.fusionstatusbar.config/misc"), "misc_config_get", null, null);
            return response == null ? null : fromBundle(response);
        } catch (RuntimeException e) {
            AppLog.logWarn("FusionStatusBar", "misc config read unavailable: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public static boolean save(Context context, MiscConfig config) {
        if (context == null) return false;
        if ("io.github.sampledev.fusionstatusbar".equals(context.getPackageName())) {
            boolean saved;
            // The write happens under the shared lock. publish runs after the lock is released,
            // and only after a successful write.
            synchronized (BlurUtils.MISC_CONFIG_LOCK) {
                Context protectedContext = context.createDeviceProtectedStorageContext();
                saved = BlurUtils.writeMiscConfig(
                        new AtomicFileWriter(new File(protectedContext.getFilesDir(), "misc_config_v1.json"), 4096),
                        config);
            }
            if (saved) publish(context);
            return saved;
        }
        try {
            Bundle response = context.getContentResolver().call(
                    Uri.parse("content://io.github.sampledev.fusionstatusbar.config/misc"), "misc_config_set", null, config.toBundle());
            // Success needs an explicit accepted flag; a null response or a missing key counts as
            // a failed save.
            return response != null && response.getBoolean("misc_config_accepted", false);
        } catch (RuntimeException e) {
            AppLog.logWarn("FusionStatusBar", "misc config save unavailable: " + e.getClass().getSimpleName());
            return false;
        }
    }

    public static boolean isValid(Bundle bundle) {
        if (bundle == null || bundle.getInt("misc_schema_version", -1) != SCHEMA_VERSION
                || !(bundle.get("remove_chain_start_dialog") instanceof Boolean)) {
            return false;
        }
        // Uses the keys of a default bundle as the schema. Absent keys are allowed, but any key
        // present must have the right type, and minutes must be in 1..60.
        for (String key : empty().toBundle().keySet()) {
            if (!bundle.containsKey(key) || "misc_schema_version".equals(key)) continue;
            Object value = bundle.get(key);
            if ("security_center_screen_on_time_precision_minutes".equals(key)) {
                if (!(value instanceof Integer) || (Integer) value < 1 || (Integer) value > 60) return false;
            } else if (!(value instanceof Boolean)) return false;
        }
        return true;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("misc_schema_version", SCHEMA_VERSION);
        bundle.putBoolean("remove_chain_start_dialog", removeChainStartDialog);
        bundle.putBoolean("screenshot_clipboard_enabled", screenshotClipboardEnabled);
        for (FeatureFlags item : FeatureFlags.values()) {
            // Keys come from enum names lower-cased with Locale.ROOT, so key spelling does not
            // change with the device locale.
            bundle.putBoolean("security_center_" + item.name().toLowerCase(Locale.ROOT),
                    securityCenterItems.contains(item));
        }
        bundle.putInt("security_center_screen_on_time_precision_minutes", screenOnTimePrecisionMinutes);
        return bundle;
    }

    public static MiscConfig fromBundle(Bundle b) {
        // A missing version is read as 1 and accepted, but a newer version gives empty(). Wrong
        // types fall back to false or to 1 minute.
        if (b == null || b.getInt("misc_schema_version", 1) > SCHEMA_VERSION) return empty();
        EnumSet items = EnumSet.noneOf(FeatureFlags.class);
        for (FeatureFlags item : FeatureFlags.values()) {
            if (Boolean.TRUE.equals(b.get("security_center_" + item.name().toLowerCase(Locale.ROOT)))) {
                items.add(item);
            }
        }
        Object minutes = b.get("security_center_screen_on_time_precision_minutes");
        return new MiscConfig(
                Boolean.TRUE.equals(b.get("remove_chain_start_dialog")),
                Boolean.TRUE.equals(b.get("screenshot_clipboard_enabled")),
                items,
                minutes instanceof Integer ? (Integer) minutes : 1);
    }

    /**
     * Both notifications are tried separately, and failures are only logged, because the write has
     * already been committed.
     */
    public static void publish(Context context) {
        try {
            context.getContentResolver().notifyChange(Uri.parse(
                    "content://io.github.sampledev.fusionstatusbar.config/misc"), null);
        } catch (RuntimeException e) {
            AppLog.logErrorWith("FusionStatusBar", "misc config committed; notification unavailable", e);
        }
        try {
            // Reloads from storage instead of using the in-memory config, so what is published
            // matches the file.
            SystemStartConfig.publishConfig(context, BlurUtils.loadMiscConfig(context));
        } catch (RuntimeException e) {
            AppLog.logErrorWith("FusionStatusBar", "misc config committed; framework publication unavailable", e);
        }
    }
}
