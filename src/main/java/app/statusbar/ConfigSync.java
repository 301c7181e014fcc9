/*
 * Moves config updates onto the main thread. The constructor builds a TaskQueue, an
 * ExecutorWrapper over a main-looper Handler, a ViewRestoreTask and an AckRetryScheduler, and
 * reads configHash through DesktopActionBridge. scheduleUpdate keeps only the latest notification
 * for the current requestId in pendingUpdate. While scheduled is true no further ConfigApplyTask
 * is submitted.
 */
package app.statusbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.cyrebex.ViewRestoreTask;

import java.util.concurrent.RejectedExecutionException;

public final class ConfigSync {
   public long requestId;
   public TimedValue2 pendingUpdate;
   public boolean scheduled;
   public long lastUpdateTime;
   public final TaskQueue configStore;
   public final ExecutorWrapper mainExecutor;
   public final ViewRestoreTask settingsWriter;
   public final TaskHost notifier;
   public final AckRetryScheduler loader;
   public final Context context;
   public String configHash;

   public ConfigSync(Context context, TaskHost notifier) {
      TaskQueue configStore = new TaskQueue("fusion-config", 4);
      Looper mainLooper = Looper.getMainLooper();
      Handler handler = new Handler(mainLooper);
      ExecutorWrapper mainExecutor = new ExecutorWrapper(1, handler);
      ViewRestoreTask settingsWriter = new ViewRestoreTask(12, context);
      // Starts at -1, which is below any time measured from zero.
      this.lastUpdateTime = -1L;
      this.configStore = configStore;
      this.mainExecutor = mainExecutor;
      this.settingsWriter = settingsWriter;
      this.notifier = notifier;
      Looper loaderLooper = Looper.getMainLooper();
      Handler loaderHandler = new Handler(loaderLooper);
      TaskHost loaderStore = new TaskHost(loaderHandler);
      app.defaults.CyreBexDrawHooker hooker = new app.defaults.CyreBexDrawHooker(16);
      this.loader = new AckRetryScheduler(this.configStore, loaderStore, hooker);
      this.context = context;
      this.configHash = DesktopActionBridge.readBridgeToken(context);
   }

   public final void scheduleUpdate(long id, NotificationWrapper notification) {
      synchronized (this) {
         // A stale id is dropped without touching state. For example, with requestId 5 a call with
         // id 4 returns at once.
         if (id != requestId) {
            return;
         }
         pendingUpdate = new TimedValue2(id, notification);
         // Later calls made while a task is pending only replace pendingUpdate, so several calls
         // in a row submit one task.
         if (scheduled) {
            return;
         }
         scheduled = true;
      }
      // The executor is called outside the lock.
      try {
         mainExecutor.execute(new ConfigApplyTask(this, 1));
      } catch (RejectedExecutionException e) {
         // When the task is refused, both fields are reset so a later call can schedule again
         // instead of seeing scheduled stuck at true.
         synchronized (this) {
            scheduled = false;
            pendingUpdate = null;
         }
      }
   }
}
