/*
 * Lazily starts a runtime store for the application context, forwards surface updates to it, and
 * retries with backoff on a Handler. start builds the StateHolder-wrapped RuntimeStore and the
 * b.p_2 around a RegistrarFactory once, then registers observers on every call. resume repeats
 * start and resumes the service. updateStatus filters, deduplicates and schedules updates per key.
 * scheduleRetry posts a delayed task. Instance fields are accessed under this object's lock, and
 * store state under the store's lock.
 */
package app.hook;

import android.content.Context;
import android.os.Handler;

import java.util.Objects;

public final class RuntimeConfigManager {
  public final Handler handler;
  public final SystemUiHelper listener;
  public final StatusBarHost lifecycle;
  public Context context;
  public StateHolder service;
  public b.p_2 runtime;
  public boolean retryScheduled;
  public int retryCount;

  public RuntimeConfigManager(Handler handler, SystemUiHelper listener) {
    StatusBarHost lifecycle = new StatusBarHost(handler);
    // A null handler throws IllegalArgumentException. This constructor does not check listener.
    if (handler == null) throw new IllegalArgumentException("missing_runtime_config_lifecycle_dependency");
    this.handler = handler;
    this.lifecycle = lifecycle;
    this.listener = listener;
  }

  public final synchronized void start(Context context) {
    if (context == null) return;
    // Setup runs only while service is null. The application context is used when available,
    // falling back to the given context.
    if (this.service == null) {
      Context appContext = context.getApplicationContext();
      context = appContext != null ? appContext : context;
      StateHolder callback = new StateHolder(this);
      RuntimeStore service =
          new RuntimeStore(context, callback);
      StateHolder service1 = new StateHolder(service);
      b.p_2 runtime =
          new b.p_2(13,
              new RegistrarFactory(
                  context,
                  handler,
                  new DelayedTask(this, 0),
                  new DelayedTask(this, 1)));
      this.context = context;
      this.service = service1;
      this.runtime = runtime;
      service1.resume();
    }
    ((RegistrarFactory) runtime.e).registerObservers();
  }

  public final void resume() {
    Context context;
    // Fields are copied under the lock and used outside it. start takes the lock again itself.
    synchronized (this) {
      context = this.context;
    }
    if (context != null) {
      start(context);
      StateHolder service;
      synchronized (this) {
        service = this.service;
      }
      if (service != null) service.resume();
    }
  }

  public final void updateStatus(long timestamp, String key, String value, String data) {
    StateHolder service;
    Context context;
    synchronized (this) {
      service = this.service;
      context = this.context;
    }
    if (service != null && context != null) {
      SurfaceUpdateStore store = ((RuntimeStore) service.value).updateStore;
      // Only these three keys with a non-negative timestamp are processed; anything else is
      // dropped.
      if (("status_bar".equals(key) || "control_center".equals(key) || "notification_clock".equals(key))
          && timestamp >= 0L) {
        SurfaceUpdate update;
        synchronized (store) {
          // Ignore updates older than the newest one already seen.
          if (timestamp < store.latestTimestamp) {
            return;
          }
          store.updateTimestamp(timestamp);
          SurfaceUpdate previous = (SurfaceUpdate) store.updates.get(key);
          // An unchanged value and data for the key does nothing, but the timestamp has already
          // been recorded.
          if (previous != null && previous.value.equals(value) && Objects.equals(previous.data, data)) {
            return;
          }
          // The replaced update's pending task is removed from the handler, so only the newest one
          // for the key runs.
          if (previous != null) {
            SurfaceUpdateTask pending = previous.pendingTask;
            if (pending != null) {
              ((Handler) store.handlerHolder.value).removeCallbacks(pending);
            }
            previous.pendingTask = null;
          }
          update = new SurfaceUpdate(context, timestamp, key, value, data);
          store.updates.put(key, update);
        }
        // Scheduling happens outside the store lock.
        store.schedule(update);
      }
    }
  }

  public final void scheduleRetry() {
    long delay;
    boolean posted;
    synchronized (this) {
      // Only one retry is outstanding at a time. The count rises with each attempt and is never
      // reset here.
      if (retryScheduled || context == null) return;
      retryScheduled = true;
      // Exponential backoff starting at 2 s, capped at 30 s.
      delay = Math.min(30_000L, 2_000L << Math.min(retryCount++, 4));
      posted = false;
    }
    try {
      StatusBarHost lifecycle = this.lifecycle;
      DelayedTask callback = new DelayedTask(this, 2);
      posted = lifecycle.handler.postDelayed(callback, delay);
    } catch (Throwable ignored) {
    }
    // If posting failed or threw, the flag is cleared so a later call can try again.
    if (!posted) {
      synchronized (this) {
        retryScheduled = false;
      }
    }
  }
}
