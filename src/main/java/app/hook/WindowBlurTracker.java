/*
 * Reports whether cross-window blur is enabled for a view's window. On attach it sends the current
 * support state and registers a BlurListener with the window manager; on detach it unregisters and
 * sends UNKNOWN. generation rises on every attach and detach, and each BlurListener is given the
 * value it was created with. stateVersion counts delivered changes, which lets dispatchState tell
 * whether a callback changed the state itself. Once close has run, state changes and attaches do
 * nothing.
 */
package app.hook;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * Tracks cross-window blur availability for a view while it is attached and reports each change to a callback.
 */
public final class WindowBlurTracker implements View.OnAttachStateChangeListener, AutoCloseable {

    public final WeakReference<View> viewRef; public final LockedFileStorage windowServices;
    public final BlurStateCallback callback; public BlurListener blurListener; public BlurState state = BlurState.UNKNOWN;
    public boolean closed; public long generation, stateVersion;

    /**
     * A view that is already attached gets no attach callback, so attach runs here directly.
     */
    public WindowBlurTracker(View anchor, BlurStateCallback callback) {
        windowServices = new LockedFileStorage(anchor.getContext().getApplicationContext());
        viewRef = new WeakReference<>(anchor);
        this.callback = callback;
        anchor.addOnAttachStateChangeListener(this);
        if (anchor.isAttachedToWindow()) {
            attach();
        }
    }

    public final void dispatchState(BlurState next) {
        // Repeated values are dropped, so the callback sees only actual changes.
        if (closed || state == next) {
            return;
        }
        final BlurStateCallback delivered = callback;
        final long previousGeneration = generation;
        long previousVersion;
        state = next;
        // The state is updated before the callback runs, so a nested dispatch inside the callback
        // compares against the new value.
        stateVersion = (previousVersion = stateVersion) + 1;
        try {
            delivered.accept(next);
        } catch (RuntimeException | LinkageError failure) {
            // Fall back to UNKNOWN only if nothing changed the state while the callback ran.
            if (closed || generation != previousGeneration || stateVersion != previousVersion + 1) {
                return;
            }
            state = BlurState.UNKNOWN;
            stateVersion++;
            // After a failed UNKNOWN, the state is already UNKNOWN, so it is not delivered a
            // second time.
            if (next == BlurState.UNKNOWN) {
                return;
            }
            try {
                delivered.accept(BlurState.UNKNOWN);
            } catch (RuntimeException | LinkageError ignored) {
            }
        }
    }

    public final void attach() {
        if (closed || blurListener != null) {
            return;
        }
        // The new generation marks this attach; any later attach or detach makes it stale.
        final long myGeneration = ++generation;
        final BlurListener listener = (blurListener = new BlurListener(this, myGeneration));
        try {
            dispatchState(windowServices.isBlurSupported() ? BlurState.TRUE : BlurState.FALSE);
            // The callback may have closed, detached or reattached the tracker; in that case the
            // listener is not registered.
            if (closed || generation != myGeneration) {
                return;
            }
            ((WindowManager) windowServices.handler).addCrossWindowBlurEnabledListener(((Context) windowServices.backing).getMainExecutor(), listener);
        } catch (RuntimeException | LinkageError ignored) {
            // If another attach or detach has already run, that call owns the state and this
            // failure is ignored.
            if (generation != myGeneration) {
                return;
            }
            detach();
            dispatchState(BlurState.UNKNOWN);
        }
    }

    /** Invalidates the current generation and unregisters the blur listener, if any. */
    public final void detach() {
        // The generation moves forward even when no listener is registered, so any attach still in
        // progress sees that it is stale.
        ++generation;
        final BlurListener listener = blurListener;
        blurListener = null;
        if (listener == null) {
            return;
        }
        try {
            final WindowManager service = (WindowManager) windowServices.handler;
            if (service != null) {
                service.removeCrossWindowBlurEnabledListener(listener);
            }
        } catch (RuntimeException | LinkageError ignored) {}
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // Setting closed first makes dispatchState and attach do nothing during the teardown
        // below.
        closed = true;
        final WeakReference<View> lifecycleAnchorRef = viewRef;
        final View anchor = lifecycleAnchorRef.get();
        if (anchor != null) {
            try {
                anchor.removeOnAttachStateChangeListener(this);
            } catch (RuntimeException | LinkageError ignored) {}
        }
        detach();
        state = BlurState.UNKNOWN;
        lifecycleAnchorRef.clear();
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Events for views other than the tracked anchor are ignored.
        if (v == viewRef.get()) {
            attach();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (v == viewRef.get() && !closed) {
            detach();
            dispatchState(BlurState.UNKNOWN);
        }
    }
}
