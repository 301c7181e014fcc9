/*
 * Keeps a window's original blur-behind radius and flag bit and rewrites layout params with a
 * scaled radius. applyTo works on a copy and records what it set, and scheduleBlur queues an apply
 * task only for the state BlurHelper currently maps to that window.
 */
package app.hook;

import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class WindowBlurState {
    public boolean enabled;
    public int maxPercent;
    public int baseBlurRadius;
    public int baseFlags;
    public boolean dirty;
    public TriState override;
    public final WeakReference window;

    public int appliedRadius;

    public int appliedFlags;

    public WindowBlurTracker blurState;
    public Integer cachedRadius;
    public int deviceMode;

    public WindowBlurState(android.view.Window window, WindowBlurState windowBlurState) {
        maxPercent = 100;
        enabled = true;
        override = TriState.UNKNOWN;
        this.window = new WeakReference(window);
        WindowManager.LayoutParams attributes = window.getAttributes();
        baseBlurRadius = attributes.getBlurBehindRadius();
        // Keeps only bit 4 of the window flags, the bit applyTo later replaces.
        baseFlags = attributes.flags & 4;
        appliedRadius = baseBlurRadius;
        appliedFlags = baseFlags;
        // A previous state passes its cached radius on only when it was disabled.
        if (windowBlurState == null || windowBlurState.enabled) {
            return;
        }
        cachedRadius = windowBlurState.cachedRadius;
    }

    public final WindowManager.LayoutParams applyTo(WindowManager.LayoutParams layoutParams, boolean z) {
        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
        layoutParams2.copyFrom(layoutParams);
        int i = baseBlurRadius;
        if (z) {
            i = scaleBlur(i);
        }
        layoutParams2.setBlurBehindRadius(i);
        int i2 = 0;
        // The base flag is dropped only when scaling left a zero radius and the deviceMode 11 case
        // does not apply.
        if (!z || (deviceMode == 11 && maxPercent > 0 && override != TriState.TRUE) || i != 0) {
            i2 = baseFlags;
        }
        // Replace only the blur-behind flag bit.
        layoutParams2.flags = (layoutParams2.flags & -5) | i2;
        appliedRadius = i;
        appliedFlags = i2;
        return layoutParams2;
    }

    public final int scaleBlur(int i) {
        // Example: radius 80 at maxPercent 50 gives round(4000 / 100.0) = 40; with deviceMode 11,
        // a positive percent and override not TRUE, the radius passes through unchanged.
        return (deviceMode != 11 || maxPercent <= 0 || override == TriState.TRUE) ? Math.round((i * maxPercent) / 100.0f) : i;
    }

    public final void scheduleBlur(android.view.Window window, boolean z) {
        // A state no longer mapped to the window does nothing, and with z set, enabled is also
        // required.
        if (BlurHelper.windowStates.get(window) == this) {
            if (!z || enabled) {
                BlurHelper.runSuppressed(new BlurApplyTask(this, window, z));
            }
        }
    }
}
