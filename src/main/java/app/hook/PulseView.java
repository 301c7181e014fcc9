/*
 * Draws two mirrored highlights, one at each vertical edge, through BlurRenderer and drives them
 * from progress. A repeating ValueAnimator runs only while the view is attached, visible and
 * system animations are enabled. Attach, detach and visibility changes all go through
 * updateAnimation or cancel the animator directly. When stopped, progress rests at 0.8.
 */
package app.hook;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.LinearInterpolator;

import io.github.yudigaga.fusionstatusbar.R;

/**
 * Decorative pulsing highlight drawn at the left and right edges of the view.
 */
public final class PulseView extends View {

    public final BlurRenderer renderer = new BlurRenderer();
    public ColorScheme colorScheme;
    /**
     * Rest value used whenever the animation is not running.
     */
    public float progress = 0.8f;
    /**
     * Holds the aggregated visibility from onVisibilityAggregated, not the window attach state.
     */
    public boolean attached;
    public ValueAnimator animator;

    public PulseView(Context context) {
        super(context);
        colorScheme = ColorScheme.defaults();
        setContentDescription(app.hook.ResourceHelper.getString(getContext(), R.string.ui_shared_d5a40d4953));
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // Runs the looping animation only while the view is attached and visible.
    public void updateAnimation() {
        // Stops when detached, hidden or when the system has disabled animator durations, then
        // redraws at the resting progress.
        if (!isAttachedToWindow() || !attached || !ValueAnimator.areAnimatorsEnabled()) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator = null;
            }
            progress = 0.8f;
            invalidate();
            return;
        }

        // A running animator is kept, so repeated calls do not restart the loop.
        if (animator != null) {
            return;
        }

        // Runs 0 to 1 over 2100 ms linearly and repeats forever; PulseUpdateListener receives each
        // frame.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2100);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new PulseUpdateListener(this, 0));
        animator.start();
    }

    public void setConfig(ColorScheme scheme) {
        // A null or equal scheme causes no redraw.
        if (scheme == null || scheme.equals(colorScheme)) {
            return;
        }
        colorScheme = scheme;
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Detaching cancels the loop; onAttachedToWindow restarts it through updateAnimation.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // A shape of 0 is drawn as shape 1.
        int shape = colorScheme.shape == 0 ? 1 : colorScheme.shape;
        // Fade ramps from 0 at progress 0.48 to 1 at 0.60, e.g. 0.54 gives 0.5, and at the resting
        // 0.8 it clamps to 1.
        float fade = Math.max(0f, Math.min(1f, (progress - 0.48f) / 0.12f));
        // Inset grows with progress, e.g. 42 × density 2 × 0.8 = 67.2 px.
        float inset = 42f * density * progress;
        // Radius is 90% of the height, capped at 138 dp.
        float radius = Math.min(getHeight() * 0.9f, 138f * density);
        // Masks the night bits of uiMode and tests for night mode yes.
        boolean dark = (getResources().getConfiguration().uiMode & 48) == 32;

        // The left copy is centered at x = 0 unmirrored; the second is mirrored at x = width.
        renderer.draw(canvas, shape, colorScheme.startColor, colorScheme.endColor,
                false, 0f, getHeight() / 2f, inset, radius, progress, fade, density, dark);
        renderer.draw(canvas, shape, colorScheme.startColor, colorScheme.endColor,
                true, getWidth(), getHeight() / 2f, inset, radius, progress, fade, density, dark);
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        attached = isVisible;
        updateAnimation();
    }
}
