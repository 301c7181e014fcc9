/*
 * Passes each ValueAnimator frame to one of two targets chosen by mode. Mode 0 turns the animated
 * value into a spinner's progress and redraws it. Any other mode asks a StatusState to refresh.
 */
package app.statusbar;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final View target;

    public AnimationUpdateDispatcher(View view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0:
                SpinnerView spinnerView = (SpinnerView) this.target;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                float f;
                // Piecewise curve: it rises linearly over 0–0.3, holds at 1 until 0.62, falls
                // linearly to 0 by 0.82, then stays at 0. For example, 0.15 gives 0.5, and 0.72
                // gives 1 - 0.1/0.2 = 0.5.
                if (floatValue < 0.3f) {
                    f = floatValue / 0.3f;
                } else {
                    f = floatValue < 0.62f ? 1.0f : floatValue < 0.82f ? 1.0f - ((floatValue - 0.62f) / 0.2f) : 0.0f;
                }
                spinnerView.progress = f;
                spinnerView.invalidate();
                return;
            default:
                ((StatusState) this.target).refresh();
                return;
        }
    }
}
