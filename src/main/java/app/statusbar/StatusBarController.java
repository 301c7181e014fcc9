/*
 * Coordinates config syncing. The first attach builds a TaskHost around a ConfigSync, which itself
 * gets a TaskHost around this controller, and a RetryingRegistrar with two StatusBarTask
 * callbacks, then starts syncing. Every attach asks the registrar to register its observers.
 * publish keeps one pending acknowledgement per namespace, dropping stale generations and exact
 * repeats. scheduleRetry posts one delayed StatusBarTask of kind 2 with capped backoff. Mutable
 * fields are guarded by this object's monitor.
 */
package app.statusbar;

import android.content.Context;
import android.os.Handler;

import app.cyrebex.ViewRestoreTask;

import java.util.HashMap;

public final class StatusBarController {
    public Context context;
    public TaskHost service;
    public ViewRestoreTask bridge;
    public boolean retryScheduled;
    public int retryCount;
    public final Handler handler;
    public final HandlerDelayedPoster retryPolicy;
    public final androidx.lifecycle.h0_2 lifecycle;

    public StatusBarController(Handler handler, androidx.lifecycle.h0_2 lifecycle) {
        HandlerDelayedPoster retryPolicy = new HandlerDelayedPoster(handler);

        if(handler == null) {
            throw new IllegalArgumentException("missing_runtime_config_lifecycle_dependency");
        }

        this.handler = handler;
        this.retryPolicy = retryPolicy;
        this.lifecycle = lifecycle;
    }

    public final synchronized void attach(Context context) {
        if(context == null) {
            return;
        }

        // The service field marks setup as done, so the objects are built once per controller.
        if(this.service == null) {
            Context appCtx = context.getApplicationContext();
            if(appCtx != null) {
                context = appCtx;
            }
            TaskHost ownerHost = new TaskHost(this);
            ConfigSync configSync = new ConfigSync(context, ownerHost);
            TaskHost syncHost = new TaskHost(configSync);
            Handler handler = this.handler;
            StatusBarTask firstCallback = new StatusBarTask(this, 0);

            StatusBarTask secondCallback = new StatusBarTask(this, 1);
            app.hook.RetryingRegistrar registrar = new app.hook.RetryingRegistrar(context, handler, firstCallback, secondCallback);
            ViewRestoreTask registrarTask = new ViewRestoreTask(13, registrar);

            this.context = context;
            this.service = syncHost;
            this.bridge = registrarTask;
            syncHost.start();
        }

        ((app.hook.RetryingRegistrar)this.bridge.target).registerObservers();
    }

    public final void refresh() {
        Context context;

        // Fields are copied under the lock and used outside it; attach takes the lock itself.
        synchronized(this) {
            context = this.context;
        }

        if(context == null) {
            return;
        }

        this.attach(context);
        TaskHost syncHost;
        synchronized(this) {
            syncHost = this.service;
        }

        if(syncHost != null) {
            syncHost.start();
        }
    }

    public final void publish(long generation, String namespace, String key, String value) {
        TaskHost syncHost;
        Context context;

        synchronized(this) {
            syncHost = this.service;
            context = this.context;
        }

        if(syncHost != null && context != null) {
            AckRetryScheduler retryScheduler = ((ConfigSync)syncHost.state).loader;

            // Only these three namespaces with a non-negative generation are acknowledged;
            // anything else is dropped.
            if(("status_bar".equals(namespace) || "control_center".equals(namespace) || "notification_clock".equals(namespace)) &&
                    generation >= 0) {

                PendingAck pendingAck;

                synchronized(retryScheduler) {
                    // Ignore updates older than the last seen generation
                    if(generation < retryScheduler.lastGeneration) {
                        return;
                    }

                    // With lastGeneration 7, an update at 5 returns above, while one at 9 calls
                    // cancelOlderThan(9) here.
                    retryScheduler.cancelOlderThan(generation);
                    pendingAck = (PendingAck)((HashMap)retryScheduler.pending).get(namespace);
                    // The same key and value are already pending for this namespace, so nothing
                    // new is sent.
                    if(pendingAck != null && pendingAck.type.equals(key) && pendingAck.value.equals(value)) {
                        return;
                    }

                    if(pendingAck != null) {
                        // The replaced entry's retry callback is removed from the scheduler's
                        // handler so it does not fire for the stale value.
                        CacheRetryRunnable retryTask = pendingAck.retryTask;
                        if(retryTask != null) {
                            ((Handler)((TaskHost)retryScheduler.condition).state).removeCallbacks(retryTask);
                        }

                        pendingAck.retryTask = null;
                    }

                    pendingAck = new PendingAck(context, generation, namespace, key, value);
                    ((HashMap)retryScheduler.pending).put(namespace, pendingAck);
                }

                retryScheduler.acknowledge(pendingAck);
            }
        }
    }

    public final void scheduleRetry() {
        long base;
        boolean posted;
        synchronized(this) {
            // At most one retry waits at a time while retryScheduled is set.
            if(this.retryScheduled || this.context == null) {
                return;
            }

            this.retryScheduled = true;
            // Delays run 2s, 4s, 8s and 16s; then 2000 << 4 = 32000 is capped to 30000 for every
            // later retry.
            int retryCount = Math.min(this.retryCount++, 4);

            // Exponential backoff, capped at 30 seconds
            base = Math.min(30000L, 2000L << retryCount);
            posted = false;
        }

        try {
            posted = this.retryPolicy.handler.postDelayed(new StatusBarTask(this, 2), base);
        } catch(Throwable ignored) {
        }

        // A failed or throwing post clears the flag so a later call can try again.
        if(!posted) {
            synchronized(this) {
                this.retryScheduled = false;
            }
        }
    }
}
