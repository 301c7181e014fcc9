/*
 * A per-caller handle that queues requests with ConfigSessionManager. Every method runs under the
 * manager's lock, except the null check in requestLatest, and each returns silently once close has
 * run. Each request carries this handle's counter (requestId, or loadGeneration for subscribe)
 * plus the manager-wide nextId. It is either committed at once against the manager's latestConfig
 * when a sync is already scheduled, or stored in the manager and followed by scheduleSync. close
 * clears the callbacks and drops the handle from the manager's four collections.
 */
package app.statusbar;

import java.util.function.Consumer;

public final class RequestHandle implements AutoCloseable {
    /**
     * Set only by subscribe and cleared by close.
     */
    public Consumer loadCallback;
    /**
     * Never reset in this class, so a closed handle stays inert.
     */
    public boolean closed;
    /**
     * Replaced by each request or requestLatest call, and cleared by close.
     */
    public Consumer errorCallback;
    public final ConfigSessionManager owner;
    /**
     * Incremented on every request built by request or requestLatest, so the newest request from
     * this handle carries the largest value.
     */
    public long requestId;
    public long loadGeneration;

    public RequestHandle(ConfigSessionManager configSessionManager) {
        this.owner = configSessionManager;
    }

    @Override
    public final void close() {
        ConfigSessionManager configSessionManager = this.owner;
        synchronized (configSessionManager.lock) {
            this.closed = true;
            this.loadCallback = null;
            this.errorCallback = null;
            // Clearing all four collections leaves no entry keyed by or referring to this handle
            // in the manager.
            configSessionManager.pendingReloads.remove(this);
            configSessionManager.pendingLoads.remove(this);
            configSessionManager.pendingSaves.remove(this);
            configSessionManager.sessions.remove(this);
        }
    }

    public final void request(NotificationWrapper notificationWrapper, boolean z, EventConsumer eventConsumer) {
        ConfigSessionManager configSessionManager = this.owner;
        synchronized (configSessionManager.lock) {
            if (this.closed) {
                return;
            }
            this.errorCallback = eventConsumer;
            this.requestId++;
            configSessionManager.nextId++;
            // The mode is 2 when z is true and 1 otherwise; requestLatest and subscribe both use
            // 0.
            PendingRequest pendingRequest = new PendingRequest(this, this.requestId, configSessionManager.nextId, notificationWrapper, z ? 2 : 1);
            // If a sync is already scheduled, the request is committed at once against
            // latestConfig. Otherwise it becomes nextRequest, overwriting any earlier one, and
            // lastRequestId takes the new nextId.
            if (configSessionManager.syncScheduled) {
                NotificationWrapper notificationWrapper2 = configSessionManager.latestConfig;
                configSessionManager.commit(pendingRequest, new ConfigState(false, notificationWrapper2));
            } else {
                configSessionManager.syncScheduled = true;
                configSessionManager.lastRequestId = configSessionManager.nextId;
                configSessionManager.nextRequest = pendingRequest;
                configSessionManager.scheduleSync();
            }
        }
    }

    /**
     * A null config throws IllegalArgumentException before the lock is taken or closed is checked.
     */
    public final void requestLatest(NotificationWrapper notificationWrapper, Consumer consumer) {
        if (notificationWrapper != null) {
            ConfigSessionManager configSessionManager = this.owner;
            synchronized (configSessionManager.lock) {
                if (this.closed) {
                    return;
                }
                this.errorCallback = consumer;
                if (configSessionManager.syncScheduled) {
                    this.requestId++;
                    ConfigSessionManager configSessionManager2 = this.owner;
                    configSessionManager2.nextId++;
                    configSessionManager2.commit(new PendingRequest(this, this.requestId, configSessionManager2.nextId, notificationWrapper, 0), new ConfigState(false, configSessionManager2.latestConfig));
                } else {
                    ConfigSessionManager configSessionManager3 = this.owner;
                    // nextId and lastRequestId end up equal, and the new priority request carries
                    // that value.
                    long j = configSessionManager3.nextId + 1;
                    configSessionManager3.nextId = j;
                    configSessionManager3.lastRequestId = j;
                    // A pending priority request from another handle is committed before it is
                    // replaced; one from this same handle is simply overwritten.
                    PendingRequest pendingRequest = configSessionManager3.priorityRequest;
                    if (pendingRequest != null && pendingRequest.session != this) {
                        configSessionManager3.commit(pendingRequest, new ConfigState(false, configSessionManager3.latestConfig));
                    }
                    ConfigSessionManager configSessionManager4 = this.owner;
                    this.requestId++;
                    configSessionManager4.priorityRequest = new PendingRequest(this, this.requestId, configSessionManager4.lastRequestId, notificationWrapper, 0);
                    configSessionManager4.scheduleSync();
                }
            }
            return;
        }
        throw new IllegalArgumentException("config");
    }

    public final void subscribe(Consumer consumer) {
        ConfigSessionManager configSessionManager = this.owner;
        synchronized (configSessionManager.lock) {
            if (this.closed) {
                return;
            }
            this.loadCallback = consumer;
            // loadGeneration counts subscriptions separately from requestId.
            long j = this.loadGeneration + 1;
            this.loadGeneration = j;
            ConfigSessionManager configSessionManager2 = this.owner;
            long nextId = configSessionManager2.nextId + 1;
            configSessionManager2.nextId = nextId;
            // The reload request carries no config and mode 0, keyed by this handle in
            // pendingReloads.
            configSessionManager2.pendingReloads.put(this, new PendingRequest(this, j, nextId, null, 0));
            this.owner.scheduleSync();
        }
    }
}
