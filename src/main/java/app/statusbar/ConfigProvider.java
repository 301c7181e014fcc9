package app.statusbar;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;

import app.hook.SettingsProvider;

import color.ComplexColor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's config provider, content://io.github.example.fusionstatusbar.config. The host processes
 * (SystemUI, the launcher, the security center, the system server) read and write the app's
 * stores through call: misc_config_get/set (MiscConfig), desktop_config_get/set (DesktopConfig,
 * the get answer carrying the bridge token), control_center_preview_request/state/catalog (the
 * control-center preview) and get_module_logging (the logging flag file). The preview PNG is
 * written and read through openFile on /control_center_preview. A bundle the store would not
 * take is refused with the not-accepted answer. Only the app itself, the system server and the
 * host packages may call.
 */
public final class ConfigProvider extends ContentProvider {
    public static final String AUTHORITY = "io.github.example.fusionstatusbar.config";
    public static final Uri MISC_URI = Uri.parse("content://" + AUTHORITY + "/misc");
    public static final Uri DESKTOP_URI = Uri.parse("content://" + AUTHORITY + "/desktop");
    /** Observed by the launcher, which asks the app to publish its config again on a change. */
    public static final Uri DESKTOP_REQUEST_URI = Uri.parse("content://" + AUTHORITY + "/desktop_shortcuts_request");
    /** Observed (with descendants) by SystemUI, which captures the control center on a change. */
    public static final Uri PREVIEW_URI = Uri.parse("content://" + AUTHORITY + "/control_center_preview");
    public static final List HOST_PACKAGES = Arrays.asList("com.android.systemui", "com.miui.home", "com.miui.securitycenter");

    /** The last preview request handed out; 0 before the first request. Guarded by this. */
    public long requestGeneration;
    /** The request whose capture SystemUI last delivered, and that capture's tile catalog. Guarded by this. */
    public long readyGeneration;
    public String tileCatalog;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        checkCaller();
        Context context = getContext();
        Bundle result = new Bundle();
        switch (method) {
            case "misc_config_get":
                return ControlUtils.loadMiscConfig(context).toBundle();
            case "misc_config_set":
                // MiscConfig.save in the app's own package writes the file and notifies /misc.
                result.putBoolean("misc_config_accepted", MiscConfig.isValidBundle(extras) && MiscConfig.save(context, MiscConfig.fromBundle(extras)));
                return result;
            case "desktop_config_get": {
                Bundle config = ControlUtils.loadDesktopSettings(context).toBundle();
                DesktopActionBridge.attachBridgeToken(context, config);
                return config;
            }
            case "desktop_config_set": {
                boolean accepted = isValidDesktopBundle(extras) && ControlUtils.writeDesktopSettings(context, DesktopConfig.fromBundle(extras));
                if (accepted) {
                    context.getContentResolver().notifyChange(DESKTOP_URI, null);
                    context.getContentResolver().notifyChange(DESKTOP_REQUEST_URI, null);
                }
                result.putBoolean("desktop_config_accepted", accepted);
                return result;
            }
            case "control_center_preview_request": {
                long generation;
                synchronized (this) {
                    generation = ++requestGeneration;
                }
                context.getContentResolver().notifyChange(PREVIEW_URI, null);
                result.putLong("preview_request_generation", generation);
                return result;
            }
            case "control_center_preview_state":
                synchronized (this) {
                    result.putLong("preview_request_generation", requestGeneration);
                    result.putLong("preview_ready_generation", readyGeneration);
                    result.putString("preview_tile_catalog", tileCatalog);
                }
                return result;
            case "control_center_preview_catalog": {
                long generation = extras == null ? 0L : extras.getLong("preview_ready_generation", 0L);
                Object catalog = extras == null ? null : extras.get("preview_tile_catalog");
                synchronized (this) {
                    // Only a capture of a request handed out, and no older than the last one kept, is taken.
                    if (catalog instanceof String && generation > 0L && generation <= requestGeneration && generation >= readyGeneration) {
                        readyGeneration = generation;
                        tileCatalog = (String) catalog;
                    }
                    result.putLong("preview_ready_generation", readyGeneration);
                }
                return result;
            }
            case "get_module_logging":
                // The writer (the settings switch) holds the same lock; no flag file means off.
                synchronized (SettingsProvider.class) {
                    try {
                        byte[] flag = new ComplexColor(new File(context.createDeviceProtectedStorageContext().getFilesDir(), "module_logging_v1"), 1).read();
                        result.putBoolean("enabled", flag.length == 1 && flag[0] == 1);
                    } catch (FileNotFoundException e) {
                        result.putBoolean("enabled", false);
                    } catch (IOException e) {
                        return null;
                    }
                }
                return result;
            default:
                return null;
        }
    }

    /** The preview PNG: SystemUI writes it ("wt"), the app reads it. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!PREVIEW_URI.equals(uri)) {
            throw new FileNotFoundException(String.valueOf(uri));
        }
        checkCaller();
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "control_center_preview.png"), ParcelFileDescriptor.parseMode(mode));
    }

    /** The app itself, the system server and the host packages; anyone else may not see the stores or the bridge token. */
    public final void checkCaller() {
        int uid = Binder.getCallingUid();
        if (uid == Process.myUid() || uid == Process.SYSTEM_UID) {
            return;
        }
        String[] packages = getContext().getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            for (String name : packages) {
                if (HOST_PACKAGES.contains(name)) {
                    return;
                }
            }
        }
        throw new SecurityException("config_caller_not_allowed");
    }

    /**
     * What DesktopConfig.toBundle writes: schema 2, and every known key that is present has its
     * type (hidden_packages a list of Strings, targets and labels a String or null). Values are
     * clamped by DesktopConfig itself.
     */
    public static boolean isValidDesktopBundle(Bundle bundle) {
        if (bundle == null || !(bundle.get("desktop_schema_version") instanceof Integer) || bundle.getInt("desktop_schema_version") != 2) {
            return false;
        }
        Bundle defaults = DesktopConfig.defaultConfig().toBundle();
        for (String key : defaults.keySet()) {
            if (!bundle.containsKey(key)) {
                continue;
            }
            Object value = bundle.get(key);
            if (key.endsWith("_target") || key.endsWith("_target_label")) {
                if (value != null && !(value instanceof String)) {
                    return false;
                }
            } else if ("hidden_packages".equals(key)) {
                if (!(value instanceof ArrayList)) {
                    return false;
                }
                for (Object name : (ArrayList) value) {
                    if (!(name instanceof String)) {
                        return false;
                    }
                }
            } else if (value == null || value.getClass() != defaults.get(key).getClass()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return PREVIEW_URI.equals(uri) ? "image/png" : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
