/*
 * Wraps a context to persist config changes, restore state from a recovery store, ask a content
 * provider for the preview request generation, and reboot the device. Each config write or restore
 * runs inside ControlCenterHooks.configLock. The resulting ConfigState is then passed to
 * notifyConfigChanged after the lock is released.
 */
package app.statusbar;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;

import com.xtjm.fusionstatusbar.MainActivity;

// Reboot, preview request and config persistence operations bound to a context.
public final class SystemUiController {
    public final Context context;

    public SystemUiController(Context context) {
        this.context = context;
    }

    public ConfigState updateState(NotificationWrapper state) {
        ConfigState next;
        // Holding configLock serialises this write with restoreState and updateStateOrDefault,
        // which take the same lock. It also covers creating the stores and loading the legacy
        // config.
        synchronized (ControlCenterHooks.configLock) {
            next = ControlCenterHooks.writeRecoveryBackup(
                    ControlCenterHooks.createConfigStore(context),
                    ControlCenterHooks.createRecoveryStore(context),
                    state,
                    ControlCenterHooks.loadLegacyConfig(context)
            );
        }
        // Notification runs outside the synchronized block, so it never executes while configLock
        // is held.
        ControlCenterHooks.notifyConfigChanged(context, next);
        return next;
    }

    public ConfigState restoreState() {
        ConfigState recovered;
        synchronized (ControlCenterHooks.configLock) {
            // No new state is supplied here; only the config store, the recovery store and the
            // legacy config go to restoreFromRecovery.
            recovered = ControlCenterHooks.restoreFromRecovery(
                    ControlCenterHooks.createConfigStore(context),
                    ControlCenterHooks.createRecoveryStore(context),
                    ControlCenterHooks.loadLegacyConfig(context)
            );
        }
        ControlCenterHooks.notifyConfigChanged(context, recovered);
        return recovered;
    }

    public ConfigState updateStateOrDefault(NotificationWrapper state) {
        // A null state returns a default ConfigState with false as its flag, without taking the
        // lock, persisting anything or notifying.
        if (state == null) {
            return new ConfigState(false, NotificationWrapper.defaults());
        }
        ConfigState next;
        synchronized (ControlCenterHooks.configLock) {
            // Unlike updateState, this path passes no recovery store, and its last argument is
            // null.
            next = ControlCenterHooks.persistConfig(
                    ControlCenterHooks.createConfigStore(context),
                    state,
                    ControlCenterHooks.loadLegacyConfig(context),
                    null
            );
        }
        ControlCenterHooks.notifyConfigChanged(context, next);
        return next;
    }

    public long getPreviewRequestGeneration() {
        long generation = 0L;
        // Any Throwable from the provider call is logged by class name only and yields 0.
        try {
            Bundle response = context.getContentResolver().call(
                    Uri.parse("content://io.github.example.fusionstatusbar.config/control_center_preview"),
                    "control_center_preview_request",
                    null,
                    null
            );
            // A null Bundle and a missing key both leave generation at 0.
            if (response != null) {
                generation = response.getLong(
                        "preview_request_generation",
                        0L
                );
            }
            android.util.Log.i(
                    "FusionStatusBar",
                    "control center preview request generation="
                            + generation
            );
        } catch (Throwable t) {
            android.util.Log.w(
                    "FusionStatusBar",
                    "control center preview request failed: "
                            + t.getClass().getSimpleName()
            );
            return 0L;
        }
        return generation;
    }

    public void reboot(String reason) {
        // Fails fast with a SecurityException when the REBOOT permission is not granted, before
        // PowerManager is touched.
        if (context.checkSelfPermission(
                Manifest.permission.REBOOT
        ) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("systemui_reboot_permission_missing");
        }
        PowerManager powerManager = context.getSystemService(PowerManager.class);
        // getSystemService can return null; that case throws IllegalStateException instead of
        // failing later on the reboot call.
        if (powerManager == null) {
            throw new IllegalStateException("power_service_unavailable");
        }
        powerManager.reboot(reason);
    }

    /**
     * Keeps the application context, so the controller holds no reference to the activity itself.
     */
    public SystemUiController(MainActivity activity) {
        this.context = activity.getApplicationContext();
    }
}
