/*
 * Ties a grid's slider setup and tracking to its view attaching to and detaching from a window.
 */
package app.statusbar;

import android.util.Log;
import android.view.View;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final RadiusProvider grid;

    public AttachStateListener(RadiusProvider fusionControlGrid) {
        this.grid = fusionControlGrid;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        RadiusProvider grid = this.grid;
        // Update slider axes only for grids that contain sliders
        if (grid.hasSliders && !grid.suspended) {
            try {
                // A reflection failure is only logged, so tracking and layout still start below.
                grid.updateSliderAxes();
            } catch (ReflectiveOperationException e) {
                Log.w("FusionControlGrid", "Slider axis update failed", e);
            }
        }
        // Suspended grids do not start tracking on attach, but detach always calls stopTracking
        // whatever the suspended flag is.
        if (!grid.suspended) {
            grid.startTracking();
            grid.refreshLayout();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        this.grid.stopTracking();
    }
}
