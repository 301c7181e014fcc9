/*
 * Works through a ConfigSessionManager's request queue and hands the results back. Mode 0 loops
 * taking the priority request first, then the next request, and only when both slots are empty the
 * whole pendingReloads batch. Requests are applied through uiController and committed; reload
 * batches reread the config and go into pendingLoads with a flush scheduled. Other modes drain
 * pendingSaves, then pendingLoads, skip closed or stale sessions, and clear each callback before
 * calling it.
 */
package app.statusbar;

import java.util.ArrayList;
import java.util.function.Consumer;

/** mode 0 消费配置请求队列，其余模式分发已完成请求的回调。 */
public final class QueueWorker implements Runnable {
  /** 分支模式。 */
  public final int mode;

  /** 会话管理器。 */
  public final ConfigSessionManager owner;

  public QueueWorker(final ConfigSessionManager owner, final int mode) {
    this.mode = mode;
    this.owner = owner;
  }

/** 持续取出队列请求并串行应用与提交。 */
  private void drainQueue() {
    final var sessions = owner;
    while (true) {
      PendingRequest request;
      ArrayList<PendingRequest> reloadRequests;
      synchronized (sessions.lock) {
        // At most one request is taken per pass. When both a priority and a next request are set,
        // the first pass handles the priority one and the second pass the next one.
        request = sessions.priorityRequest;
        reloadRequests = null;
        if (request != null) {
          sessions.priorityRequest = null;
        } else {
          request = sessions.nextRequest;
          if (request != null) {
            sessions.nextRequest = null;
          } else {
            if (sessions.pendingReloads.isEmpty()) {
              // The flag is cleared in the same locked block that found all three sources empty.
              sessions.syncQueued = false;
              return;
            }
            reloadRequests = new ArrayList<>(sessions.pendingReloads.values());
            sessions.pendingReloads.clear();
          }
        }
      }
      if (reloadRequests != null) {
        // 重新读取配置；读取失败时沿用当前配置。
        NotificationWrapper observedBase;
        try {
          // The read runs outside the lock. A RuntimeException falls back to latestConfig, and a
          // null result leaves latestConfig as it was.
          observedBase = FusionConfigUtils.loadConfig(sessions.uiController.context);
        } catch (RuntimeException ignored) {
          observedBase = sessions.latestConfig;
        }
        if (observedBase != null) {
          sessions.latestConfig = observedBase;
        }
        synchronized(sessions.lock) {
          for (final var reloadRequest : reloadRequests) {
            final var editor = reloadRequest.session;
            // Entries for closed sessions or an older generation are dropped. Example: a reload
            // queued at generation 3 is skipped once the session is at 4.
            if (!editor.closed && editor.loadGeneration == reloadRequest.generation) {
              sessions.pendingLoads.put(editor, new ConfigPair(reloadRequest, sessions.latestConfig));
            }
          }
          sessions.scheduleFlush();
          // request is null on this path, so continuing avoids the request.kind read below;
          // leaving the block releases the lock.
          continue;
        }
      }
      ConfigState result;
      try {
        // Kind 1 updates with the payload, kind 2 restores, and any other kind, 0 included, uses
        // updateStateOrDefault.
        if (request.kind == 1) {
          result = sessions.uiController.updateState(request.payload);
        } else if (request.kind == 2) {
          result = sessions.uiController.restoreState();
        } else {
          result = sessions.uiController.updateStateOrDefault(request.payload);
        }
      } catch (RuntimeException error) {
        // A failure becomes a disabled result carrying latestConfig, so commit still runs.
        result = new ConfigState(false, sessions.latestConfig);
      }
      // Only enabled results replace latestConfig.
      if (result.enabled) {
        sessions.latestConfig = result.config;
      }
      synchronized (sessions.lock) {
        sessions.appliedSequence = request.sequence;
        // Kind 0 requests leave syncScheduled untouched.
        if (request.kind != 0) {
          sessions.syncScheduled = false;
        }
      }
      // The commit takes the lock separately, so other threads may take the lock between the two
      // blocks.
      synchronized(sessions.lock) {
        sessions.commit(request, result);
      }
    }
  }

/** 执行运行入口逻辑。 */
  @Override
  public void run() {
    switch (mode) {
      case 0: {
        drainQueue();
        break;
      }
      default: {
        final var sessions = owner;
        final ArrayList pending, failures;
        // Both maps are copied and cleared, and flushScheduled is reset, in one locked step.
        // Entries added afterwards wait for the next flush.
        synchronized (sessions.lock) {
          pending = new ArrayList<>(sessions.pendingLoads.values());
          failures = new ArrayList<>(sessions.pendingSaves.values());
          sessions.pendingLoads.clear();
          sessions.pendingSaves.clear();
          sessions.flushScheduled = false;
        }
        for (final Object failure : failures) {
          final var entry = (EditorPair) failure;
          final var editor = entry.state;
          final var result = entry.result;
          synchronized (sessions.lock) {
            final var currentEditor = editor.session;
            // An error is delivered only if the session is open and its requestId still equals the
            // pair's generation. Clearing the callback before the call makes it fire at most once.
            if (currentEditor.closed || currentEditor.requestId != editor.generation) {
              continue;
            }
            final Consumer callback = currentEditor.errorCallback;
            if (callback == null) {
              continue;
            }
            currentEditor.errorCallback = null;
            // The callback runs while sessions.lock is held.
            callback.accept(result);
          }
        }
        for (final Object load : pending) {
          final var entry = (ConfigPair) load;
          final var editor = entry.first;
          final var currentConfig = entry.second;
          synchronized (sessions.lock) {
            final var currentEditor = editor.session;
            if (currentEditor.closed
                || currentEditor.loadGeneration != editor.generation
                || currentEditor.loadCallback == null) {
              continue;
            }
            if (sessions.appliedSequence < sessions.lastRequestId) {
              // 尚未同步到所需序号，重新排队加载
              sessions.pendingReloads.put(currentEditor, new PendingRequest(currentEditor, editor.generation, ++sessions.nextId, null, 0));
              sessions.scheduleSync();
              continue;
            }
            final Consumer callback = currentEditor.loadCallback;
            currentEditor.loadCallback = null;
            // The higher revision wins, and a tie keeps latestConfig. Example: latest revision 4
            // against a pair at 6 delivers the pair's config.
            final var delivered = sessions.latestConfig.revision >= currentConfig.revision ? sessions.latestConfig : currentConfig;
            callback.accept(delivered);
          }
        }
        break;
      }
    }
  }
}
