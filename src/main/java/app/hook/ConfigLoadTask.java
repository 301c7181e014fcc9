/*
 * Runs one of two config sync steps on a shared ConfigSyncState, chosen by mode. Mode 0 loads an
 * EditorState and passes it to onLoaded, and any other mode takes pendingResult and applies it to
 * the system UI. The shared fields are touched only under the state's monitor, while loading,
 * listener calls and applying run outside it. A result that is missing, superseded or older than
 * appliedRevision goes to the recovery scheduler as a retry instead of being applied.
 */
package app.hook;

import android.content.Context;
import android.util.Log;

public final class ConfigLoadTask implements Runnable {
    public final int mode;
    public final ConfigSyncState state;

    public ConfigLoadTask(ConfigSyncState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                long capturedRevision;
                synchronized (state) {
                    // The id is read before loading starts, so the result is tagged with the
                    // request that was current when the load began.
                    capturedRevision = state.requestId;
                }
                EditorState loaded = null;
                try {
                    // Any Throwable is swallowed, and onLoaded then receives null in place of a
                    // state.
                    loaded = EditorState.load((Context) state.source.context);
                } catch (Throwable ignored) {
                }
                state.onLoaded(capturedRevision, loaded);
                break;
            default:
                EditorState settings;
                boolean settingsChanged, shouldRetry;
                synchronized (state) {
                    LongKeyPair configTaskResult = state.pendingResult;
                    // pendingResult and scheduled are reset before any check, so even a superseded
                    // result is consumed only once.
                    state.pendingResult = null;
                    state.scheduled = false;
                    // Ignore results of superseded requests
                    if (configTaskResult == null
                            || configTaskResult.id != state.requestId) {
                        break;
                    }
                    settings = configTaskResult.value;
                    // Example: with appliedRevision 5, a result at revision 4 is retried, while
                    // revision 5 or higher is accepted and recorded as applied.
                    settingsChanged = settings == null
                            || settings.revision < state.appliedRevision;
                    shouldRetry = settingsChanged;
                    if (!shouldRetry) {
                        state.appliedRevision = settings.revision;
                    }
                }
                if (shouldRetry) {
                    ((RetryScheduler) state.recovery.scheduler).scheduleRetry();
                    break;
                }
                state.revisionListener.onRevision(settings.revision);
                shouldRetry = false;
                RetryScheduler editorState = (RetryScheduler) state.recovery.scheduler;
                synchronized (editorState) {
                    // Reading and zeroing failureCount in one locked step makes the recovery
                    // message appear once after a run of failures.
                    shouldRetry = editorState.failureCount > 0;
                    editorState.failureCount = 0;
                }
                if (shouldRetry) {
                    HookBridge.log(Log.INFO, "config recovered after startup", null);
                }
                try {
                    SystemUiHelper.applyConfigChange(settings);
                } catch (Throwable failure) {
                    try {
                        HookBridge.log(Log.ERROR, "config application failed", failure);
                        for (String operation : new String[]{
                                "status_bar",
                                "control_center",
                                "notification_clock"}) {
                            HookBridge.statusReporter.report(settings.revision, operation,
                                    "failed", "config_application_failed");
                        }
                    } finally {
                        // Placed in finally so that a retry is still scheduled if logging or
                        // reporting throws.
                        editorState.scheduleRetry();
                    }
                }
        }
    }
}
