/*
 * Decides whether a launcher back-hold gesture may run, and builds the action it runs.
 * loadSettings reads the stored configuration and passes it on only when slot 10 is set up.
 * prepareAction rechecks that configuration against the one the gesture began with before asking
 * CyreBexDrawHooker for a Runnable. logCyreBex writes one log line per outcome. Failures come back
 * as null results rather than exceptions.
 */
package app.statusbar;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.defaults.CyreBexDrawHooker;

import java.util.Objects;
import java.util.WeakHashMap;

public final class CyreBexTracker {
    public final ValueSupplier settingsProvider;
    public final SwitchConsumer eventSink;
    public final CyreBexDrawHooker actionFactory;
    public final BackArrowProbe dispatcher;
    public final DistanceRule holdTarget;
    public final WeakHashMap weakRegistry = new WeakHashMap<>();
    public final ThreadLocal<TouchContext> pendingGesture = new ThreadLocal<>();

    public CyreBexTracker(ValueSupplier settingsProvider, SwitchConsumer eventSink,
                           CyreBexDrawHooker actionFactory, BackArrowProbe dispatcher) {
        this.settingsProvider = settingsProvider;
        this.eventSink = eventSink;
        this.actionFactory = actionFactory;
        this.dispatcher = dispatcher;
        // The distance rule is looked up on the class of the probed touch processor.
        this.holdTarget = DistanceRule.find(dispatcher.dispatchMethod == null ? null : dispatcher.dispatchMethod.getDeclaringClass());
    }

    public static void logCyreBex(BackGestureDetector gesture, MotionEvent event, int action, String result) {
        // Both spans are clamped at zero, so an event stamped before the recorded time logs 0
        // instead of a negative value. With no config the line reports distance 0 and delay 500.
        // valid is true only when tracking is set and invalid is not.
        Log.i("FusionStatusBar", "launcher back hold result=" + result
                + " action=" + action
                + " durationMs=" + Math.max(0L, event.getEventTime() - gesture.startTime)
                + " pauseMs=" + Math.max(0L, event.getEventTime() - gesture.holdStartTime)
                + " distanceDp=" + (gesture.config == null ? 0 : gesture.config.cyreBexDistanceDp)
                + " delayMs=" + (gesture.config == null ? 500L : gesture.config.cyreBexDelayMs)
                + " captured=" + gesture.armed
                + " ready=" + gesture.committed
                + " valid=" + !(gesture.invalid || !gesture.tracking));
    }

    public final DesktopConfig loadSettings() {
        try {
            DesktopConfig config = (DesktopConfig) this.settingsProvider.get();
            // A config passes only when slot 10 has an action above 1 and is marked configured.
            // Otherwise, or when the supplier yields null, the result is null.
            return config != null && config.getGestureAction(10) > 1 && config.isGestureConfigured(10) ? config : null;
        } catch (RuntimeException exception) {
            Log.w("FusionStatusBar", "launcher back hold settings unavailable", exception);
            return null;
        }
    }

    public final Runnable prepareAction(View target, DesktopConfig expectedSettings) {
        // The action is only prepared while the stored settings still match the expected ones.
        DesktopConfig current = loadSettings();
        // A null on either side yields null, as does any difference in action, toggle, distance,
        // delay or target. Targets are compared with Objects.equals, so two null targets count as
        // equal.
        if (expectedSettings == null || current == null
                || expectedSettings.getGestureAction(10) != current.getGestureAction(10)
                || expectedSettings.getGestureToggle(10) != current.getGestureToggle(10)
                || expectedSettings.cyreBexDistanceDp != current.cyreBexDistanceDp
                || expectedSettings.cyreBexDelayMs != current.cyreBexDelayMs
                || !Objects.equals(expectedSettings.getGestureTarget(10), current.getGestureTarget(10))) {
            return null;
        }
        try {
            return CyreBexDrawHooker.createAction(target.getContext(), expectedSettings);
        } catch (RuntimeException exception) {
            Log.w("FusionStatusBar", "launcher back hold action preparation failed", exception);
            return null;
        }
    }
}
