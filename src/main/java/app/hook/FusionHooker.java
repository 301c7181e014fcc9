/*
 * Implements the Xposed hook callback for several intercepted methods. kind selects the behaviour,
 * and methodName carries either a package name or the hooked method's name. Each branch calls
 * proceed once and returns that result, adding work around it. That work attaches the settings
 * provider when an Application attaches to a matching context, tracks transparent heads-up
 * backgrounds and refreshes the notification row, dismisses charge dialogs, or rewrites blur
 * arguments. Any throwable from the chain or the extra work leaves intercept unchanged through
 * sneakyThrow.
 */
package app.hook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FusionHooker implements XposedInterface.Hooker {
    public final int kind;
    public final String methodName;

    public FusionHooker(String str, int i) {
        this.kind = i;
        this.methodName = str;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        try {
            switch (this.kind) {
                case 0:
                    AtomicBoolean atomicBoolean = FusionModule.hooked;
                    // The original method runs first, so the check below sees the state after it;
                    // its result is what this branch returns.
                    Object proceed = chain.proceed();
                    Object arg = chain.getArg(0);
                    // For kind 0, methodName holds a package name. SettingsProvider.attach runs
                    // only when the first argument is a Context of that package and the hooked
                    // object is an Application.
                    if ((arg instanceof Context) && this.methodName.equals(((Context) arg).getPackageName())) {
                        Object thisObject = chain.getThisObject();
                        if (thisObject instanceof Application) {
                            SettingsProvider.attach((Application) thisObject);
                        }
                    }
                    return proceed;
                case 1:
                    Object proceed2 = chain.proceed();
                    Object thisObject2 = chain.getThisObject();
                    if (thisObject2 instanceof View) {
                        View view = (View) thisObject2;
                        String str = this.methodName;
                        // Only the one-argument setCustomBackground call is inspected. For any
                        // other hooked method this block is skipped, but the row refresh below
                        // still runs.
                        if (str.equals("setCustomBackground") && chain.getArgs().size() == 1) {
                            Object obj = chain.getArgs().get(0);
                            // Drops any earlier record for this view first, so an entry remains
                            // only if the new background passes every check below.
                            NotificationSurfaceHook.drawableByView.remove(view);
                            try {
                                if (obj instanceof Integer) {
                                    Integer num = (Integer) obj;
                                    Object background = NotificationSurfaceHook.getFieldValue(view, "mBackground");
                                    if (background instanceof GradientDrawable) {
                                        GradientDrawable gradientDrawable = (GradientDrawable) background;
                                        ColorStateList color = gradientDrawable.getColor();
                                        // Requires a non-stateful colour whose alpha is 0, a fully
                                        // transparent fill, before paying for the resource-name
                                        // lookup.
                                        if (color != null && !color.isStateful() && Color.alpha(color.getDefaultColor()) == 0) {
                                            // getResourceName throws for an unknown id; the empty
                                            // catch swallows that and leaves no entry for the
                                            // view.
                                            String resourceName = view.getResources().getResourceName(num.intValue());
                                            if ("com.android.systemui:drawable/notification_heads_up_transparent_bg".equals(resourceName)) {
                                                NotificationSurfaceHook.drawableByView.put(view, new WeakReference<>(gradientDrawable));
                                            }
                                        }
                                    }
                                }
                            } catch (RuntimeException unused) {
                            }
                        }
                        // Walks up from the hooked view to its notification row and refreshes that
                        // row's surface, whichever method was hooked.
                        View findNotificationRow = NotificationSurfaceHook.findNotificationRow(view);
                        if (findNotificationRow != null) {
                            NotificationSurfaceHook.updateSurfaceSafely(findNotificationRow);
                        }
                    }
                    return proceed2;
                case 2:
                    Object proceed3 = chain.proceed();
                    // The flag is read after proceed, so the activity is always created normally
                    // and only then dismissed.
                    if (BatteryHooks.isFeatureEnabled(FeatureFlags.SKIP_CHARGE_DIALOGS)) {
                        Activity activity = (Activity) chain.getThisObject();
                        // Night-charge dialogs are finished outright. Every other dialog activity
                        // is handled through the object held in its field b.
                        if (this.methodName.endsWith("NightChargeDialogActivity")) {
                            activity.finish();
                        } else {
                            Object obj2 = BatteryHooks.findField(activity, "b").get(activity);
                            if (obj2 != null) {
                                try {
                                    // Lets the catch below name the reflection failure that callMethod may throw undeclared.
                                    if (false) {
                                        throw (ReflectiveOperationException) null;
                                    }
                                    // Asks for button -2, the standard negative-button constant.
                                    // The activity is finished only if that button exists and
                                    // performClick returns true. A missing button, a false result
                                    // or a reflection failure leaves the dialog open.
                                    Object button = BatteryHooks.callMethod(obj2, "getButton", -2);
                                    if (button == null) {
                                        return proceed3;
                                    }
                                    if (!Boolean.TRUE.equals(BatteryHooks.callMethod(button, "performClick"))) {
                                        return proceed3;
                                    }
                                } catch (ReflectiveOperationException | RuntimeException unused2) {
                                    return proceed3;
                                }
                                activity.finish();
                            }
                        }
                    }
                    return proceed3;
                default:
                    View view2 = (View) chain.getThisObject();
                    String methodName = this.methodName;
                    // Arguments are first adjusted for the current settings and blur host, then
                    // passed through interceptBlurSetter. The original method runs with that
                    // result in place of its own arguments.
                    Object proceed4 = chain.proceed(BlurHelper.interceptBlurSetter(view2, methodName,
                            BlurUtils2.adjustBlurArgs(view2, methodName, chain.getArgs().toArray(),
                                    HookBridge.session.settings, HookBridge.blurHostFor(view2))));
                    // For the two blur-mode setters, blur is applied again after the original
                    // call, so it runs against the mode that call just set.
                    if (methodName.equals("setMiViewBlurMode") || methodName.equals("setMiBackgroundBlurMode")) {
                        BlurUtils2.reapplyBlur(view2, HookBridge.session.settings, HookBridge.blurHostFor(view2));
                    }
                    return proceed4;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows anything from the hook chain unchanged, checked exceptions included.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
