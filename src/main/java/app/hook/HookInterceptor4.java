/*
 * Runs one Xposed interception per hook site: the hookType chosen at construction selects a branch
 * of intercept, which decides whether chain.proceed runs, whether its arguments are swapped, and
 * what extra work happens before or after it. Branches cover battery preferences, security config
 * start-up, releasing tracked views, privacy sensor checks, system menu and volume dialog changes,
 * and control-center blur styling. Most branches read or change static state held by helper
 * classes such as BatteryHooks, ViewRegistry, SystemMenuHooks.settings and HookBridge.state, not
 * fields of this object. Any hookType outside 0 to 28 takes the default background branch.
 */
package app.hook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import app.statusbar.work.GestureHost;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One instance serves one hooked method; hookType is final, so an instance always takes the same
 * branch of intercept.
 */
public final class HookInterceptor4 implements XposedInterface.Hooker {
    public final int hookType;

    public HookInterceptor4(int i) {
        this.hookType = i;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        // Result flag for cases 6 and 7; it stays false unless one of their conditions sets it.
        boolean z = false;
        switch (this.hookType) {
            // When BATTERY_DETAILS is on and the first argument's key is in batteryInfoKeys while
            // the hooked object is the battery info category, the preference is relocated and
            // false is returned without calling the original.
            case 0:
                Object obj = chain.getArgs().get(0);
                if (BatteryHooks.isEnabled(FeatureFlags.BATTERY_DETAILS) && obj != null) {
                    String str = (String) BatteryHooks.callMethod(obj, "getKey");
                    Object thisObject = chain.getThisObject();
                    // Calling equals on the constant keeps a null key from the hooked object from
                    // throwing.
                    if ("preference_key_category_battery_info".equals((String) BatteryHooks.callMethod(thisObject, "getKey"))
                            && str != null && BatteryHooks.batteryInfoKeys.contains(str)) {
                        BatteryHooks.relocatePreference(chain.getThisObject(), str);
                        return false;
                    }
                }
                return chain.proceed();
            // beforeUpdate must run before the original and afterUpdate after it, so the helper
            // sees both states around the same call.
            case 1:
                BatteryHooks.beforeUpdate(chain.getThisObject());
                Object re = chain.proceed();
                BatteryHooks.afterUpdate(chain.getThisObject());
                return re;
            // Initialises the security config after the original call, unlike case 3 which does it
            // first; both cast the hooked object to Context.
            case 2:
                Object re2 = chain.proceed();
                SecurityConfigHolder.init((Context) chain.getThisObject());
                return re2;
            case 3:
                SecurityConfigHolder.init((Context) chain.getThisObject());
                return chain.proceed();
            // When the first argument is a View, each tracked entry whose target is that view or
            // lies below it is released and dropped before the original runs.
            case 4:
                if (!chain.getArgs().isEmpty()) {
                    Object argument = chain.getArgs().get(0);
                    if (argument instanceof View) {
                        View view = (View) argument;
                        WeakHashMap weakHashMap = ViewRegistry.entries;
                        synchronized (weakHashMap) {
                            // The iterator lets entries be removed during the scan, and the lock
                            // on the map keeps other users of it out meanwhile.
                            Iterator it = weakHashMap.entrySet().iterator();
                            // Release every tracked view that is the given view or lies inside it.
                            scan:
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                // An entry whose finder returns null is neither released nor
                                // removed.
                                TrackedTarget target = ((TrackedView) entry.getValue()).finder.find(entry.getKey());
                                if (target != null) {
                                    View root = target.view;
                                    if (root != view) {
                                        ViewParent parent = root.getParent();
                                        // Walks up the parents: e.g. target under A under view
                                        // gives A, then view, so the loop breaks and the entry is
                                        // released; reaching null skips to the next entry.
                                        while (true) {
                                            if (parent == null) {
                                                continue scan;
                                            }
                                            if (parent == view) {
                                                break;
                                            }
                                            parent = parent.getParent();
                                        }
                                    }
                                    ((TrackedView) entry.getValue()).release(entry.getKey());
                                    // Removal comes after release, so an entry is dropped only
                                    // once its release has run.
                                    it.remove();
                                }
                            }
                        }
                    }
                }
                return chain.proceed();
            // Replaces the original result entirely; the original method is never called.
            case 5:
                Context contextFromChain = PrivacyHooks.contextFromChain(chain);
                return Boolean.valueOf(PrivacyHooks.hasAllSensors(contextFromChain, 10, 4));
            // Returns true when no context is available or the stored value is not 0; a missing
            // setting reads as 1 and so also gives true.
            case 6:
                Context contextFromChain2 = PrivacyHooks.contextFromChain(chain);
                if (contextFromChain2 == null) {
                    z = true;
                } else if (Settings.System.getInt(contextFromChain2.getContentResolver(), "motion_sickness_relief_remind_time", 1) != 0) {
                    z = true;
                }
                return Boolean.valueOf(z);
            // True only with a context and a stored value of exactly 1; a missing setting reads as
            // 0 and gives false.
            case 7:
                Context contextFromChain3 = PrivacyHooks.contextFromChain(chain);
                if (contextFromChain3 != null && Settings.System.getInt(contextFromChain3.getContentResolver(), "settings_car_sickness_mode", 0) == 1) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 8:
                Context contextFromChain4 = PrivacyHooks.contextFromChain(chain);
                return Boolean.valueOf(PrivacyHooks.hasSensorFlag(contextFromChain4, 33171623));
            // Only when the pending call targets this very object (compared by identity) is its
            // argument swapped in as the first argument.
            case 9:
                PendingCall pendingCall = (PendingCall) CallHolder.current.get();
                if (pendingCall != null && pendingCall.target == chain.getThisObject()) {
                    // The arguments are copied to an array so the change goes to proceed and not
                    // into the chain's own list.
                    Object[] array = chain.getArgs().toArray();
                    array[0] = pendingCall.argument;
                    return chain.proceed(array);
                }
                return chain.proceed();
            // After the original call, every ImageView argument whose context belongs to the
            // com.miui.securitycenter package is tracked, refreshed at once, and given a further
            // task posted to the view.
            case 10:
                Object re3 = chain.proceed();
                for (Object obj2 : chain.getArgs()) {
                    if (obj2 instanceof ImageView) {
                        ImageView imageView = (ImageView) obj2;
                        if ("com.miui.securitycenter".equals(imageView.getContext().getPackageName())) {
                            // put returns null only for a view not seen before, so the attach
                            // listener is added once per view however often this runs.
                            if (ImageViewTracker.tracked.put(imageView, Boolean.TRUE) == null) {
                                imageView.addOnAttachStateChangeListener(ImageViewTracker.attachListener);
                            }
                            ImageViewTracker.refresh(imageView);
                            imageView.post(new androidx.lifecycle.y_2(18, imageView));
                        }
                    }
                }
                return re3;
            // The volume timer work runs after the original, through runSafely under the label
            // "volume timer".
            case 11:
                Object re4 = chain.proceed();
                SystemMenuHooks.runSafely(new ProgressDialogHook(chain), "volume timer");
                return re4;
            case 12:
                return SystemMenuHooks.interceptPowerMenu(chain);
            case 13:
                return SystemMenuHooks.interceptPowerMenu(chain);
            // The original is skipped, returning null, only when the hooked object is a suppressed
            // View and the style is not 1.
            case 14:
                Object thisObject2 = chain.getThisObject();
                if (!(thisObject2 instanceof View) || SystemMenuHooks.settings.style == 1 || !SuppressedViews.views.containsKey((View) thisObject2)) {
                    return chain.proceed();
                }
                return null;
            case 15:
                // Integer.valueOf(5).equals is false for a null or non-Integer argument, so such
                // calls fall through to the original.
                if (!SystemMenuHooks.settings.menu.enabled || !SystemMenuHooks.settings.menu.silentToggle || !Integer.valueOf(5).equals(chain.getArgs().get(0))) {
                    return chain.proceed();
                }
                Object thisObject3 = chain.getThisObject();
                Context resolveContext = SystemMenuHooks.resolveContext(thisObject3);
                if (resolveContext == null) {
                    return chain.proceed();
                }
                Class cls;
                try {
                    // Loads the class from the hooked object's class loader without initialising
                    // it; if it is absent the original menu action runs.
                    cls = Class.forName("com.android.systemui.miui.volume.VolumeUtil", false, thisObject3.getClass().getClassLoader());
                } catch (ClassNotFoundException e) {
                    return chain.proceed();
                }
                Method findMethod = ReflectCache.findMethod(cls, "isSilentMode", new Class[]{Context.class}, false);
                Method findMethod2 = ReflectCache.findMethod(cls, "setSilenceMode", new Class[]{Context.class, Boolean.TYPE}, false);
                if (findMethod == null || findMethod2 == null) {
                    return chain.proceed();
                }
                try {
                    // Flip silent mode instead of running the original menu action.
                    findMethod2.invoke(null, new Object[]{resolveContext, Boolean.valueOf(!((Boolean) findMethod.invoke(null, new Object[]{resolveContext})).booleanValue())});
                    // Dismisses the dialog with the value 3 if a dismiss(int) method exists;
                    // otherwise it stays open.
                    Method findMethod3 = ReflectCache.findMethod(thisObject3.getClass(), "dismiss", new Class[]{Integer.TYPE}, false);
                    if (findMethod3 != null) {
                        findMethod3.invoke(thisObject3, 3);
                    }
                    return null;
                } catch (Throwable th) {
                    AppLog.logErrorWith("FusionStatusBar", "power menu silent toggle failed", th);
                    return null;
                }
            case 16:
                return SystemMenuHooks.interceptVolumeDialog(chain);
            case 17:
                return SystemMenuHooks.clampColumnHeight((Integer) chain.proceed(), (Context) chain.getArgs().get(0), (Boolean) chain.getArgs().get(1), (Boolean) chain.getArgs().get(2), SystemMenuHooks.settings);
            // The context is bootstrapped before the original; while the menu is enabled, the
            // original result is replaced by the silentToggle setting.
            case 18:
                SystemMenuHooks.bootstrapContext(chain.getArgs().get(0));
                Object re5 = chain.proceed();
                if (SystemMenuHooks.settings.menu.enabled) {
                    return Boolean.valueOf(SystemMenuHooks.settings.menu.silentToggle);
                }
                return re5;
            case 19:
                return SystemMenuHooks.adjustColumnHeight((Integer) chain.proceed(), (Context) chain.getArgs().get(0), (Boolean) chain.getArgs().get(1), (Boolean) chain.getArgs().get(2));
            // Same as case 19 except that the second flag is always passed as TRUE, whatever the
            // caller gave.
            case 20:
                return SystemMenuHooks.adjustColumnHeight((Integer) chain.proceed(), (Context) chain.getArgs().get(0), Boolean.TRUE, (Boolean) chain.getArgs().get(2));
            case 21:
                // The original runs first; a failure while adding the volume column is logged and
                // the original result is still returned.
                Object re6 = chain.proceed();
                try {
                    SystemMenuHooks.applyVolumeColumn(chain.getThisObject());
                    return re6;
                } catch (Throwable th2) {
                    AppLog.logErrorWith("FusionStatusBar", "system menu volume column failed", th2);
                    return re6;
                }
            case 22:
                Object re7 = chain.proceed();
                Object obj3 = chain.getThisObject();
                if (obj3 instanceof View) {
                    // The progress mask is applied only when the hooked object is a View, after
                    // the original has run.
                    SystemMenuHooks.runSafely(new GestureHost(14, (View) obj3), "volume progress mask");
                }
                return re7;
            case 23:
                Object re8 = chain.proceed();
                Object thisObject5 = chain.getThisObject();
                // Blur is applied to the expanded background only while mNeedShowDialog is true;
                // false (the default given) returns right away.
                if (!SystemMenuHooks.getBooleanField(thisObject5, "mNeedShowDialog", false)) {
                    return re8;
                }
                try {
                    SystemMenuHooks.setBlur(SystemMenuHooks.getView(thisObject5, "mExpandBgView"), SystemMenuHooks.settings.menu.blur, false);
                    return re8;
                } catch (Throwable th3) {
                    AppLog.logErrorWith("FusionStatusBar", "system menu volume backdrop failed", th3);
                    return re8;
                }
            case 24:
                Object re9 = chain.proceed();
                try {
                    Object thisObject6 = chain.getThisObject();
                    // The hooked object is an inner class, so this$0, the reference Java keeps to
                    // the enclosing instance, is read to get the dialog's mNeedShowDialog flag.
                    if (SystemMenuHooks.getBooleanField(SystemMenuHooks.getField(thisObject6, "this$0"), "mNeedShowDialog", false)) {
                        SystemMenuHooks.setBlur(SystemMenuHooks.getView(thisObject6, "mBlurView"), SystemMenuHooks.settings.menu.blur, false);
                    }
                    return re9;
                } catch (Throwable th4) {
                    AppLog.logErrorWith("FusionStatusBar", "system menu ringer state failed", th4);
                    return re9;
                }
            case 25:
                Object re10 = chain.proceed();
                // Every Context argument triggers initialize, so a call with two contexts
                // initialises twice.
                for (Object obj4 : chain.getArgs()) {
                    if (obj4 instanceof Context) {
                        SystemStartConfig.initialize((Context) obj4);
                    }
                }
                return re10;
            case 26:
                Object[] array2 = chain.getArgs().toArray();
                Object thisObject7 = chain.getThisObject();
                float floatValue = ((Float) array2[0]).floatValue();
                BlurParams blurParams = HookBridge.state.blur;
                boolean excluded = HookBridge.isExcluded(chain.getThisObject());
                // While bypass is set, the requested alpha passes unchanged and is not recorded.
                if (!((Boolean) BlurUtils2.bypass.get()).booleanValue()) {
                    // The unscaled request is stored per object before any scaling.
                    BlurUtils2.requestedAlpha.put(thisObject7, Float.valueOf(floatValue));
                    if (!BlurUtils.skipsScaling(blurParams, blurParams.alpha, excluded)) {
                        // Scaling uses 100 percent when blur is disabled or the object is
                        // excluded, and the configured blur alpha otherwise.
                        floatValue = BlurUtils2.scaleAlpha(floatValue, (!blurParams.enabled || excluded) ? 100 : blurParams.alpha);
                    }
                }
                // The array is always passed on, so the original receives either the scaled or the
                // unchanged alpha.
                array2[0] = Float.valueOf(floatValue);
                return chain.proceed(array2);
            case 27:
                Object re11 = chain.proceed();
                // Style is applied after the original only for objects not excluded.
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    HookBridge.applyStyle(chain.getThisObject());
                }
                return re11;
            case 28:
                Object re12 = chain.proceed();
                Object thisObject8 = chain.getThisObject();
                if (thisObject8 instanceof View) {
                    View view2 = (View) thisObject8;
                    try {
                        BlurUtils2.refreshMaterial(view2, HookBridge.state.blur);
                    } catch (RuntimeException | LinkageError th5) {
                        // Only runtime and linkage errors are caught and logged at level 5;
                        // refreshView below still runs.
                        HookBridge.log(5, "control-center native tile material refresh failed", th5);
                    }
                    ViewUtils.refreshView(view2);
                }
                return re12;
            default:
                // Before the original, a Drawable given to a View is routed to applyBackground
                // with the view's background style.
                Object thisObject9 = chain.getThisObject();
                if (thisObject9 instanceof View) {
                    View view3 = (View) thisObject9;
                    Object arg = chain.getArg(0);
                    if (arg instanceof Drawable) {
                        BlurUtils2.applyBackground(view3, (Drawable) arg, BlurUtils2.backgroundStyle(view3), HookBridge.state.blur);
                    }
                }
                Object re13 = chain.proceed();
                // The tile is refreshed after the original, whether or not it is excluded.
                HookBridge.refreshTile(chain.getThisObject());
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    BlurParams blurParams2 = HookBridge.state.blur;
                    // The corner radius is changed only with blur on, a non-default shape and a
                    // positive radius, and only for a GradientDrawable argument.
                    if (blurParams2.enabled && !blurParams2.isDefaultShape() && blurParams2.cornerRadius > 0) {
                        Object arg0 = chain.getArg(0);
                        if (arg0 instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) arg0;
                            gradientDrawable.setCornerRadius(HookBridge.dpToPx((View) chain.getThisObject(), blurParams2.cornerRadius));
                        }
                    }
                }
                return re13;
        }
    }
}
