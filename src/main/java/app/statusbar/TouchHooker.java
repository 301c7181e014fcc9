/*
 * Xposed hooker that swallows a touch call by returning false. This happens when the first
 * argument is a MotionEvent, ContextHelper enables its pointer count for expectedPointers, and the
 * launcher is idle. Every other call proceeds to the original method.
 */
package app.statusbar;

public final class TouchHooker implements io.github.libxposed.api.XposedInterface.Hooker {
    public final int expectedPointers;

    public TouchHooker(int a) {
        this.expectedPointers = a;
    }

    @Override
    public final Object intercept(final io.github.libxposed.api.XposedInterface.Chain chain) {
        final int a = this.expectedPointers;
        // The checks short-circuit in order, so the cast to MotionEvent only happens after the
        // type test.
        return !chain.getArgs().isEmpty() && (chain.getArgs().get(0) instanceof android.view.MotionEvent) && ContextHelper.isActionEnabled(ContextHelper.config, a, ((android.view.MotionEvent) chain.getArgs().get(0)).getPointerCount()) && ContextHelper.isLauncherIdle(chain.getThisObject()) ? Boolean.FALSE :
                chain.proceed();
    }
}
