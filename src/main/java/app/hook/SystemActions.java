package app.hook;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.PowerManager;

import com.xtjm.fusionstatusbar.MainActivity;

public final class SystemActions {

	public final Context context;

	/**
	 * Stores the context used for platform service access.
	 * */
    public SystemActions(Context context) {
        this.context = context;
    }

	/**
	 * Uses the application context of the given activity.
	 * */
    public SystemActions(MainActivity activity) {
        context = activity.getApplicationContext();
    }

	/**
	 * Requests the privileged reboot path through PowerManager.
	 * */
	public void reboot(String reboot) {
		Context context = this.context;
		// The permission is checked first, so a missing grant fails here with its own message
		// before PowerManager is reached.
		if (context.checkSelfPermission(Manifest.permission.REBOOT) !=
			PackageManager.PERMISSION_GRANTED)
			throw new SecurityException(
				"systemui_reboot_permission_missing");
		PowerManager pm = context.getSystemService(PowerManager.class);
		if (pm == null) throw new IllegalStateException(
			"power_service_unavailable");
		// The argument is passed through as the reboot reason.
		pm.reboot(reboot);
	}

	/**
	 * Polls the config authority for a Control Center preview generation.
	 * */
	public long getPreviewGeneration() {
		Context context = this.context;
		try {
			// The provider call has no argument and no extras.
			BaseBundle response = context.getContentResolver().call(
				Uri.parse("content://com.example.fusionstatusbar.config/control_center_preview"),
				"control_center_preview_request",
				null,
				null);
			// A missing bundle, a missing key and any thrown failure all yield 0. Callers
			// therefore cannot tell a failure from a generation of 0.
			long generation = response == null ? 0L
				: response.getLong("preview_request_generation", 0L);
			AppLog.i("control center preview request generation=" + generation);
			return generation;
		} catch (Throwable t) {
			AppLog.w("FusionStatusBar",
				"control center preview request failed: " + t.getClass().getSimpleName());
			return 0L;
		}
	}

	/**
	 * Applies the given settings and persists the result.
	 * */
	public SaveResult applyWithSettings(ModuleSettings settings) {
		Context context = this.context;
		SaveResult result;
		// Reading and saving both stores happen under settingsLock. Publishing runs after the lock
		// is released, so two concurrent saves may publish in either order.
		synchronized (ActionUtils.settingsLock) {
			result = ActionUtils.applySettings(ActionUtils.primaryStore(context), ActionUtils.secondaryStore(context),
				settings, ActionUtils.saveEnvironment(context));
		}
		ActionUtils.publishResult(context, result);
		return result;
	}

	/**
	 * Recomputes the stored settings and persists the result.
	 * */
	public SaveResult refreshState() {
		Context context = this.context;
		SaveResult result;
		synchronized (ActionUtils.settingsLock) {
			result = ActionUtils.refreshSettings(ActionUtils.primaryStore(context), ActionUtils.secondaryStore(context),
				ActionUtils.saveEnvironment(context));
		}
		ActionUtils.publishResult(context, result);
		return result;
	}

	/**
	 * Saves the given settings; a null argument yields an unsuccessful result.
	 * */
	public SaveResult applyDefault(ModuleSettings defaults) {
		Context context = this.context;
		// A null argument stores nothing and publishes nothing.
		if (defaults == null) return new SaveResult(false, ModuleSettings.defaults());
		SaveResult result;
		synchronized (ActionUtils.settingsLock) {
			// Only the primary store is written here.
			result = ActionUtils.saveSettings(ActionUtils.primaryStore(context), defaults,
				ActionUtils.saveEnvironment(context), null);
		}
		ActionUtils.publishResult(context, result);
		return result;
	}
}
