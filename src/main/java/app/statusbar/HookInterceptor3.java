package app.statusbar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import app.hook.SettingsProvider;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;

/**
 * Mode 0 handles an Activity hook, mode 2 an Application attach for the package named by target,
 * mode 3 a notification background's custom background; any other mode treats target as the name
 * of a View setter being intercepted.
 */
public final class HookInterceptor3 implements XposedInterface.Hooker {
	public final int mode;
	public final String target;

	public HookInterceptor3(String target, int type) {
		this.mode = type;
		this.target = target;
	}

	@Override
	public final Object intercept(XposedInterface.Chain chain) {
		try {
			int m = mode;
			String n = target;
			switch (m) {
				case 0: {
					// The original method runs first, so the activity and its dialog exist before
					// being dismissed.
					Object result = chain.proceed();
					if (BatteryPrefUtils.isFeatureEnabled(FeatureToggle.SKIP_CHARGE_DIALOGS)) {
						Activity activity = (Activity) chain.getThisObject();
						if (n.endsWith("NightChargeDialogActivity")) {
							activity.finish();
						} else {
							Object dialog = BatteryPrefUtils.findField(activity, "b").get(activity);
							if (dialog != null) {
								try {
									// Presses the dialog's negative button
									// (DialogInterface.BUTTON_NEGATIVE is -2). Any missing button,
									// failed click or reflection error leaves the activity open.
									Object button = BatteryPrefUtils.invokeMethod(dialog, "getButton", -2);
									if (button == null) {
										return result;
									}
									if (!Boolean.TRUE.equals(BatteryPrefUtils.invokeMethod(button, "performClick"))) {
										return result;
									}
								} catch (ReflectiveOperationException | RuntimeException e) {
									return result;
								}
								activity.finish();
							}
						}
					}
					return result;
				}
				// Attaches the module settings once the host Application is attached; target holds the
				// package name. From the other version's FusionHooker (its kind 0).
				case 2: {
					Object result = chain.proceed();
					Object arg = chain.getArg(0);
					if (arg instanceof Context && n.equals(((Context) arg).getPackageName())) {
						Object thisObject = chain.getThisObject();
						if (thisObject instanceof Application) {
							SettingsProvider.attach((Application) thisObject);
						}
					}
					return result;
				}
				// NotificationBackgroundView#setCustomBackground (the other version's FusionHooker kind
				// 1): the row's surface is updated as FeatureHooker 25 does; a custom background that is
				// the transparent heads-up resource on a fully transparent GradientDrawable is then kept,
				// and the backdrop that goes under it is set again.
				case 3: {
					Object result = new FeatureHooker(25).intercept(chain);
					Object thisObject = chain.getThisObject();
					if (thisObject instanceof View && chain.getArgs().size() == 1) {
						View view = (View) thisObject;
						NotificationSurfaceHooks.headsUpBackgrounds.remove(view);
						Object arg = chain.getArgs().get(0);
						Object background = NotificationSurfaceHooks.getFieldValue(view, "mBackground");
						try {
							ColorStateList color = background instanceof GradientDrawable ? ((GradientDrawable) background).getColor() : null;
							if (arg instanceof Integer && color != null && !color.isStateful() && Color.alpha(color.getDefaultColor()) == 0
									&& "com.android.systemui:drawable/notification_heads_up_transparent_bg".equals(view.getResources().getResourceName((Integer) arg))) {
								NotificationSurfaceHooks.headsUpBackgrounds.put(view, new WeakReference<>(background));
							}
						} catch (RuntimeException e) {
							// An id without a resource name leaves the view untracked.
						}
						NotificationSurfaceHooks.applyBackdrop(view);
					}
					return result;
				}
				default: {
					View view = (View) chain.getThisObject();
					// Arguments are adjusted before proceeding, so the original setter receives
					// the rewritten values.
					Object result = chain.proceed(BlurHelper.interceptSetter(view, n, ViewUtils.adjustArgs(view, n, chain.getArgs().toArray(), ControlCenterHooks.config.blurSettings, ControlCenterHooks.viewState(view))));
					// For the two blur-mode setters, the configured blur is applied again after
					// the original call has run.
					if (n.equals("setMiViewBlurMode") || n.equals("setMiBackgroundBlurMode")) {
						ViewUtils.applyBlurMode(view, ControlCenterHooks.config.blurSettings, ControlCenterHooks.viewState(view));
					}
					return result;
				}
			}
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, checked ones included, without wrapping
			// it.
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
