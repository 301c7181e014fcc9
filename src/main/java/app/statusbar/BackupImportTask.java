package app.statusbar;

import android.content.Context;

import app.cyrebex.DispatchTask;

import io.github.yudigaga.fusionstatusbar.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/** 检查恢复存档中是否有导入前的配置，或提示备份无效。 */
public final class BackupImportTask implements Runnable {
  /** 分支模式。 */
  public final int mode;

  /** 备份控制器。 */
  public final BackupController owner;

  public BackupImportTask(final BackupController owner, final int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public void run() {
    switch (mode) {
      case 0: {
        final var activity = owner;
        final Context context = activity.appContext;
        boolean imported;
        // The profile and the recovery entry are read under configLock, so no other config writer
        // runs between the two reads.
        synchronized (FusionConfigUtils.configLock) {
          final var store = FusionConfigUtils.createConfigStore(context);
          final var backupStore = FusionConfigUtils.createRecoveryStore(context);
          imported = false;
          try {
            final String profile = FusionConfigUtils.readActiveProfile(store);
            final JSONObject backup = FusionConfigUtils.readRecoveryJson(backupStore);
            // Only checks that the recovery entry exists: the confirmed restore (BooleanSupplierTask
            // kind 0) writes it. An empty profile, or one missing from the backup, leaves imported
            // false.
            if (!profile.isEmpty() && backup.has(profile)) {
              imported = true;
            }
          } catch (IOException | JSONException | RuntimeException ignored) {
          }
        }
        final var handler = new ActionRunnable(activity, imported, 0);
        // The outcome is handed to the main handler rather than handled on this thread.
        activity.mainHandler.post(new DispatchTask(4, activity, handler));
        break;
      }
      default: {
        final var activity = owner;
        // Any nonzero mode clears busy and shows the invalid-backup toast.
        activity.busy = false;
        activity.showToast(R.string.backup_import_invalid);
        break;
      }
    }
  }
}
