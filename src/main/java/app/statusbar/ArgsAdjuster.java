package app.statusbar;

import android.view.View;

/**
 * Arguments of the hooked View effect setters (bloom stroke, shadow, mix effect; EffectApi) while
 * the control-center material is on: a material other than frosted (mode 1) suppresses the
 * effects, and one drawn at zero opacity (mode 2, or 0 percent) clears them too.
 */
public abstract class ArgsAdjuster {
    /** True while a setter runs with adjusted arguments, so the nested call passes through. */
    public static final ThreadLocal<Boolean> inCall = ThreadLocal.withInitial(() -> Boolean.FALSE);

    public static Object[] adjust(View view, String key, Object[] args, BlurSettings settings, boolean excluded) {
        if (excluded || settings == null || !settings.enabled || Boolean.TRUE.equals(inCall.get())
                || Boolean.TRUE.equals(ThemeApplier.reentryGuard.get())) {
            return args;
        }
        boolean restyled = settings.mode != 1;
        int alpha = settings.mode == 2 ? 0 : settings.opacityPercent;
        return FusionConfigUtils.overrideBlurArgs(key, args, restyled || settings.forceBlur, restyled && alpha == 0);
    }
}
