/*
 * Applies a stored blur radius and blur mode to a view by invoking the named setters through
 * BlurHelper. Both values are scaled down when animate is set.
 */
package app.statusbar;

public final class BlurRunnable implements Runnable {
    public final app.statusbar.IntCounters holder;
    public final android.view.View view;
    public final boolean animate;
    public final app.statusbar.BlurSettings blurConfig;

    public BlurRunnable(app.statusbar.IntCounters d, android.view.View e, boolean f, app.statusbar.BlurSettings g) {
        this.holder = d;
        this.view = e;
        this.animate = f;
        this.blurConfig = g;
    }

    @Override
    public final void run() {
        final app.statusbar.IntCounters holder = this.holder;
        final Integer radius = holder.minValue;
        final android.view.View view = this.view;
        final boolean animate = this.animate;
        final app.statusbar.BlurSettings blurConfig = this.blurConfig;
        // A null radius or a null mode leaves that property unchanged. With animate, blurScale
        // scales the radius as a percentage: radius 40 at scale 50 gives round(2000 / 100.0f) =
        // 20.
        if (radius != null) {
            final int radiusValue = radius;
            final int effectiveRadius = animate ? Math.round((radiusValue * blurConfig.blurScale) / 100.0f) : radiusValue;
            app.statusbar.BlurHelper.invokeMethod(view, "setMiBackgroundBlurRadius", effectiveRadius);
        }
        final Integer mode = holder.maxValue;
        if (mode != null) {
            // At scale 0 an animated run also forces mode 0, to match the radius that scaling has
            // already brought to 0.
            final int modeValue = animate && blurConfig.blurScale == 0 ? 0 : mode;
            app.statusbar.BlurHelper.invokeMethod(view, "setMiBackgroundBlurMode", modeValue);
        }
    }
}
