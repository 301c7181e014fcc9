/*
 * Preview view that draws two mirrored RingDrawer shapes at the left and right edges, centred
 * vertically, with colours and style from a DesktopConfig. A repeating 2.1-second linear animator
 * runs only while the view is attached and visible and system animations are on; otherwise
 * progress rests at 0.8. updateAnimation makes that choice and is called on attach and on every
 * visibility change.
 */
package app.statusbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.LinearInterpolator;

import io.github.yudigaga.fusionstatusbar.R;

public final class SpinnerView extends View {
    public final RingDrawer ringDrawer = new RingDrawer();
    public DesktopConfig config = DesktopConfig.defaultConfig();
    public ValueAnimator animator;
    public float progress = 0.8F;
    public boolean visible;

    public SpinnerView(Context context) {
        super(context);
        setContentDescription(ControlUtils.getLocalizedString(getContext(), R.string.ui_shared_d5a40d4953));
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping the animator lets updateAnimation build a fresh one on reattach, since it
        // returns early while one exists.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redraws so onDraw rereads the night-mode bit from the new configuration.
        invalidate();
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        visible = isVisible;
        updateAnimation();
    }

    public void setConfig(DesktopConfig config) {
        // Null is ignored, and an equal config skips the redraw.
        if (config == null || config.equals(this.config)) {
            return;
        }
        this.config = config;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // A style of 0 falls back to style 1
        int armStyle = config.backGestureStyle == 0 ? 1 : config.backGestureStyle;
        // Ramps from 0 at progress 0.48 to 1 at 0.60, clamped: the resting 0.8 gives 1, and 0.54
        // gives 0.5.
        float textProgress = Math.max(0f, Math.min(1f, (progress - 0.48F) / 0.12F));
        float radius = 42.0F * density * progress;
        // Width is the smaller of 138dp and 90% of the height; radius scales with progress, so at
        // density 2 and progress 0.8 it is 67.2px.
        float width = Math.min(getHeight() * 0.9F, 138.0F * density);
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        ringDrawer.draw(canvas, armStyle, config.backGestureBackgroundColor, config.backGestureArrowColor,
                false, 0f, getHeight() / 2f, radius, width, progress, textProgress, density, night);
        // The second call passes true and the right edge as x, mirroring the first.
        ringDrawer.draw(canvas, armStyle, config.backGestureBackgroundColor, config.backGestureArrowColor,
                true, getWidth(), getHeight() / 2f, radius, width, progress, textProgress, density, night);
    }

    public final void updateAnimation() {
        boolean shouldAnimate = isAttachedToWindow() && visible && ValueAnimator.areAnimatorsEnabled();
        if (!shouldAnimate) {
            if (animator != null) {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator = null;
            }
            progress = 0.8F;
            invalidate();
            return;
        }
        // An existing animator is kept, so repeated calls never stack a second one.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2100L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new AnimationUpdateDispatcher(this, 0));
        animator.start();
    }
}
