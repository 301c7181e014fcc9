/*
 * Dispatches system UI and settings hooks through one hooker, with the integer kind picking the
 * branch. Most branches run the original call first and then apply follow-up work from
 * SystemMenuHook, ControlCenterHooks or helper classes. Those branches catch and log failures, so
 * the hooked method still returns its original result. A few branches replace the result outright
 * or skip the original. Branches share static state in those helpers, such as tracked layouts,
 * view caches and the current control center config.
 */
package app.statusbar;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.cyrebex.ViewRestoreTask;
import app.hook.ProgressDialogHook;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class MiuiHookDispatcher implements XposedInterface.Hooker {
    /**
     * Picks the branch in intercept. Kinds 0 to 28 have their own cases, and any other value
     * reaches the default distributor branch.
     */
    public final int kind;

    public MiuiHookDispatcher(int kind) {
        this.kind = kind;
    }

    @Override // io.github.libxposed.api.XposedInterface.Hooker
    public final Object intercept(XposedInterface.Chain chain) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // Kind 0 initializes the registry after the original returns its value; kind 1
                // initializes it before the original runs.
                Object systemContextObj = chain.proceed();
                Context context = (Context) chain.getThisObject();
                ConfigRegistry.init(context);
                return systemContextObj;
            }
            case 1: {
                Context context2 = (Context) chain.getThisObject();
                ConfigRegistry.init(context2);
                return chain.proceed();
            }
            case 2: {
                if (!chain.getArgs().isEmpty()) {
                    Object firstArg = chain.getArgs().get(0);
                    if (firstArg instanceof View) {
                        View view = (View) firstArg;
                        // Before the original runs, every tracked layout whose primary text view
                        // is the argument, or lies under it, is restored and dropped from the map.
                        // Entries whose views cannot be read are kept.
                        WeakHashMap weakHashMap = HookSupport.hookedLayouts;
                        synchronized (weakHashMap) {
                            Iterator it = weakHashMap.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry entry = (Map.Entry) it.next();
                                CardStateBinder entryBinder = (CardStateBinder) entry.getValue();
                                ButtonViews buttonViews = entryBinder.locator.readViews(entry.getKey());
                                if (buttonViews == null) {
                                    continue;
                                }
                                if (buttonViews.primaryText != view) {
                                    // Only entries whose views sit inside the given view are restored
                                    View viewParent = buttonViews.primaryText;
                                    boolean inside = false;
                                    for (ViewParent current = viewParent.getParent(); current != null; current = current.getParent()) {
                                        if (current == view) {
                                            inside = true;
                                            break;
                                        }
                                    }
                                    if (!inside) {
                                        continue;
                                    }
                                }
                                ((CardStateBinder) entry.getValue()).restoreOriginal(entry.getKey());
                                // Removing through the iterator, under the map's lock, avoids
                                // ConcurrentModificationException during the walk.
                                it.remove();
                            }
                        }
                    }
                }
                return chain.proceed();
            }
            case 3: {
                Context context3 = HookUtils.getContextArg(chain);
                // The original is never called; the result comes from HookUtils.hasSensors for the
                // argument context.
                return HookUtils.hasSensors(context3, 10, 4);
            }
            case 4: {
                Context contextArg = HookUtils.getContextArg(chain);
                // A missing context counts as 1. The hook returns 0 only when the stored value is
                // 0 and 1 for any other value, so 5 becomes 1.
                int sickModeVal = contextArg == null ? 1 : Settings.System.getInt(contextArg.getContentResolver(), "motion_sickness_relief_remind_time", 1);
                return sickModeVal == 0 ? 0 : 1;
            }
            case 5: {
                Context contextArg2 = HookUtils.getContextArg(chain);
                // True only when a context exists and the setting equals 1; an unset value
                // defaults to 0, which gives false.
                return (contextArg2 == null || Settings.System.getInt(contextArg2.getContentResolver(), "settings_car_sickness_mode", 0) != 1) ? false : true;
            }
            case 6: {
                Context contextArg3 = HookUtils.getContextArg(chain);
                return HookUtils.hasSensors(contextArg3, 33171623);
            }
            case 7: {
                // Only calls on the object stored as pair.first get argument 0 replaced with
                // pair.second; all other calls proceed unchanged.
                Pair pair = (Pair) ReflectionHelper.cache.get();
                if (pair == null || pair.first != chain.getThisObject()) {
                    return chain.proceed();
                }
                Object[] args = chain.getArgs().toArray();
                args[0] = pair.second;
                return chain.proceed(args);
            }
            case 8: {
                Object proceed = chain.proceed();
                for (Object next : chain.getArgs()) {
                    if (next instanceof ImageView) {
                        View iconView = (ImageView) next;
                        // Only image views from the security center package are handled; other
                        // arguments are skipped.
                        if (!"com.miui.securitycenter".equals(iconView.getContext().getPackageName())) {
                            continue;
                        }
                        // put returns null only for a view not yet cached, so the attach listener
                        // is added once per view.
                        if (SidebarHelper.viewCache.put(iconView, Boolean.TRUE) == null) {
                            iconView.addOnAttachStateChangeListener(SidebarHelper.samplingState);
                        }
                        SidebarHelper.handleSidebarView(iconView);
                        iconView.post(new androidx.lifecycle.y_2(18, iconView));
                    }
                }
                return proceed;
            }
            case 9: {
                Object proceed2 = chain.proceed();
                // The timer update runs after the original, through safeRun under its log label.
                SystemMenuHook.safeRun(new ProgressDialogHook(chain), "volume timer");
                return proceed2;
            }
            // Kinds 10 and 11 share the same power menu handler.
            case 10:
                return SystemMenuHook.afterPowerMenuShow(chain);
            case 11:
                return SystemMenuHook.afterPowerMenuShow(chain);
            case 12: {
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof View) {
                    View view2 = (View) thisObject;
                    // Suppresses the original for tracked views, returning null, unless the
                    // material mode is 1.
                    if (SystemMenuHook.settings.mode != 1 && BlurHelper.viewStates.containsKey(view2)) {
                        return null;
                    }
                }
                return chain.proceed();
            }
            case 13: {
                // Acts only when both power menu options are on and argument 0 equals 5. Calling
                // equals on the constant also makes a null argument simply proceed.
                if (!SystemMenuHook.settings.options.powerMenu || !SystemMenuHook.settings.options.extendedPowerMenu || !Integer.valueOf(5).equals(chain.getArgs().get(0))) {
                    return chain.proceed();
                }
                Object thisObject2 = chain.getThisObject();
                Context context4 = SystemMenuHook.resolveContext(thisObject2);
                if (context4 == null) {
                    return chain.proceed();
                }
                Class<?> volumeUtilCls;
                try {
                    ClassLoader loader = thisObject2.getClass().getClassLoader();
                    // The volume utility class is loaded through the receiver's own class loader
                    // without initializing it; a missing class falls back to the original.
                    volumeUtilCls = Class.forName("com.android.systemui.miui.volume.VolumeUtil", false, loader);
                } catch (ClassNotFoundException e) {
                    return chain.proceed();
                }
                Method isSilentMethod = ReflectUtils.findMethodExact(volumeUtilCls, "isSilentMode", new Class[]{Context.class}, false);
                Method setSilentMethod = ReflectUtils.findMethodExact(volumeUtilCls, "setSilenceMode", new Class[]{Context.class, boolean.class}, false);
                // If either method is missing, the call also falls back to the original.
                if (isSilentMethod == null || setSilentMethod == null) {
                    return chain.proceed();
                }
                try {
                    // Flips silent mode, so true becomes false and false becomes true. The menu is
                    // then dismissed with argument 3 if a dismiss(int) method exists.
                    boolean isSilent = ((Boolean) isSilentMethod.invoke(null, new Object[]{context4})).booleanValue();
                    setSilentMethod.invoke(null, new Object[]{context4, !isSilent});
                    Method dismissMethod = ReflectUtils.findMethodExact(thisObject2.getClass(), "dismiss", new Class[]{Integer.TYPE}, false);
                    if (dismissMethod != null) {
                        dismissMethod.invoke(thisObject2, 3);
                    }
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "power menu silent toggle failed", e);
                }
                // Once the toggle has been attempted, the original is skipped and null is
                // returned, even if the reflective calls failed.
                return null;
            }
            case 14:
                return SystemMenuHook.afterVolumeDialogShow(chain);
            case 15: {
                Object originalHeight = chain.proceed();
                // The original height, the context, the two flags from arguments 0 to 2 and the
                // current settings go to clampColumnHeight, and its value is returned.
                return SystemMenuHook.clampColumnHeight((Integer) originalHeight, (Context) chain.getArgs().get(0), (Boolean) chain.getArgs().get(1), (Boolean) chain.getArgs().get(2), SystemMenuHook.settings);
            }
            case 16: {
                // Config is loaded from argument 0 before the original runs. With the power menu
                // option on, the result becomes the extended power menu flag; otherwise the
                // original's result is kept.
                SystemMenuHook.bootstrapConfig(chain.getArgs().get(0));
                Object result16 = chain.proceed();
                return SystemMenuHook.settings.options.powerMenu ? Boolean.valueOf(SystemMenuHook.settings.options.extendedPowerMenu) : result16;
            }
            case 17:
                return SystemMenuHook.adjustColumnHeight((Integer) chain.proceed(), (Context) chain.getArgs().get(0), (Boolean) chain.getArgs().get(1), (Boolean) chain.getArgs().get(2));
            case 18:
                // Same as kind 17, except that argument 1 is forced to true.
                return SystemMenuHook.adjustColumnHeight((Integer) chain.proceed(), (Context) chain.getArgs().get(0), true, (Boolean) chain.getArgs().get(2));
            case 19: {
                Object res19 = chain.proceed();
                try {
                    // A failure here is logged, and the original's result is still returned.
                    SystemMenuHook.applySliderState(chain.getThisObject());
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "system menu volume column failed", e);
                }
                return res19;
            }
            case 20: {
                Object result20 = chain.proceed();
                Object thisObject20 = chain.getThisObject();
                if (thisObject20 instanceof View) {
                    SystemMenuHook.safeRun(new ViewRestoreTask(14, (View) thisObject20), "volume progress mask");
                    return result20;
                }
                return result20;
            }
            case 21: {
                Object result21 = chain.proceed();
                Object thisObject21 = chain.getThisObject();
                // The backdrop is blurred only when mNeedShowDialog reads true on the receiver;
                // false is the default passed for an unreadable field.
                if (!SystemMenuHook.getBooleanField(thisObject21, "mNeedShowDialog", false)) {
                    return result21;
                }
                try {
                    View expandBg = SystemMenuHook.getViewField(thisObject21, "mExpandBgView");
                    SystemMenuHook.applyBlur(expandBg, SystemMenuHook.settings.options.volumeDialog, false);
                    return result21;
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "system menu volume backdrop failed", e);
                    return result21;
                }
            }
            case 22: {
                Object result22 = chain.proceed();
                try {
                    Object thisObject22 = chain.getThisObject();
                    // The flag is read from the outer instance held in this$0, the synthetic outer
                    // reference of an inner class.
                    Object this0 = SystemMenuHook.getField(thisObject22, "this$0");
                    if (SystemMenuHook.getBooleanField(this0, "mNeedShowDialog", false)) {
                        View blurView = SystemMenuHook.getViewField(thisObject22, "mBlurView");
                        SystemMenuHook.applyBlur(blurView, SystemMenuHook.settings.options.volumeDialog, false);
                        return result22;
                    }
                    return result22;
                } catch (Throwable e) {
                    Log.w("FusionStatusBar", "system menu ringer state failed", e);
                    return result22;
                }
            }
            case 23: {
                Object result23 = chain.proceed();
                // Every Context argument triggers SystemStartConfig.init, after the original has
                // returned.
                for (Object arg : chain.getArgs()) {
                    if (arg instanceof Context) {
                        SystemStartConfig.init((Context) arg);
                    }
                }
                return result23;
            }
            case 24: {
                // Holds the holder returned by getHolder, and stays null when that method is
                // missing; applyHolderShape receives it either way.
                Object result24 = null;
                if (ControlCenterHooks.isExcluded(chain.getThisObject())) {
                    return chain.proceed();
                }
                boolean compactCard = "miui.systemui.controlcenter.panel.main.qs.CompactQSCardController".equals(chain.getThisObject().getClass().getName());
                if (compactCard) {
                    Object thisObject24 = chain.getThisObject();
                    try {
                        Method getHolderM = ReflectUtils.findMethodExact(thisObject24.getClass(), "getHolder", new Class[0], true);
                        Object holder = null;
                        if (getHolderM != null) {
                            holder = getHolderM.invoke(thisObject24, new Object[0]);
                        }
                        Field itemViewField = null;
                        if (holder != null) {
                            itemViewField = ReflectUtils.findField(holder.getClass(), "itemView");
                        }
                        Object itemViewObj = null;
                        if (itemViewField != null) {
                            itemViewObj = itemViewField.get(holder);
                        }
                        if (itemViewObj instanceof LinearLayout) {
                            LinearLayout layout = (LinearLayout) itemViewObj;
                            // Only two-child layouts with layout params are recorded, and
                            // putIfAbsent keeps the first height snapshot across later binds.
                            if (layout.getChildCount() == 2 && layout.getLayoutParams() != null) {
                                ControlCenterHooks.compactBaselines.putIfAbsent(layout, new LayoutSnapshot(layout, layout.getLayoutParams().height));
                            }
                        }
                    } catch (Throwable e) {
                        ControlCenterHooks.log(5, "control-center compact card baseline unavailable", e);
                    }
                }
                // After the original binds, the holder is fetched again and shaped; compact cards
                // also get the compact shape. Failures are logged at level 5, and the original
                // result is kept.
                Object result = chain.proceed();
                try {
                    Method getHolderM2 = ReflectUtils.findMethodExact(chain.getThisObject().getClass(), "getHolder", new Class[0], true);
                    if (getHolderM2 != null) {
                        result24 = getHolderM2.invoke(chain.getThisObject(), new Object[0]);
                    }
                    ControlCenterHooks.applyHolderShape(result24, chain.getThisObject());
                    if (compactCard) {
                        ControlCenterHooks.applyCompactShape(result24, ControlCenterHooks.compactShape());
                    }
                } catch (Throwable e) {
                    ControlCenterHooks.log(5, "control-center component post-bind shape failed", e);
                }
                return result;
            }
            case 25: {
                Object result25 = chain.proceed();
                // The visibility update follows the original call with the current config; a
                // failure does not change the result.
                try {
                    StatusBarHelper.updateDateVisibility(chain.getThisObject(), ControlCenterHooks.state.config);
                } catch (Throwable e) {
                    ControlCenterHooks.log(5, "control-center date visibility update failed", e);
                }
                return result25;
            }
            case 26: {
                Object result26 = chain.proceed();
                try {
                    StatusBarHelper.updateCarrierAndPrivacy(chain.getThisObject(), chain.getArgs().toArray(), ControlCenterHooks.state.config);
                } catch (Throwable e) {
                    ControlCenterHooks.log(5, "control-center carrier visibility update failed", e);
                }
                return result26;
            }
            case 27: {
                Object result27 = chain.proceed();
                // Excluded controllers keep the original result, and so do plugin media
                // controllers in native mode.
                if (ControlCenterHooks.isExcluded(chain.getThisObject())) {
                    return result27;
                }
                boolean pluginMedia = ComponentRegistry.isPluginMedia(chain.getThisObject());
                if (pluginMedia && ControlCenterHooks.state.config.nativeMode()) {
                    return result27;
                }
                ControlCenterHooks.trackController(chain.getThisObject());
                BlurSettings config = ControlCenterHooks.state.config;
                // With custom spans on and a known spec key, the result becomes the configured
                // width. Example: key "media" with width 2 and height 1 logs "media=2x1" once,
                // because loggedSpans rejects duplicates, and returns 2. A width of 1 returns 1
                // without logging.
                if (config.enabled && config.hasCustomSpans()) {
                    String key = ControlCenterHooks.specOf(0, chain.getThisObject());
                    if (!key.isEmpty() && FusionConfigUtils.containsSpec(config.componentSpecs, key)) {
                        int integWidth = config.getWidth(key);
                        String option = key + "=" + integWidth + "x" + config.getHeight(key);
                        if (integWidth != 1 && ControlCenterHooks.loggedSpans.add(option)) {
                            ControlCenterHooks.log(4, "control-center shape span applied spec=" + key + " width=" + integWidth + " height=" + config.getHeight(key), null);
                        }
                        result27 = integWidth;
                    }
                }
                return result27;
            }
            case 28: {
                Object result28 = chain.proceed();
                if (ControlCenterHooks.isExcluded(chain.getThisObject())) {
                    return result28;
                }
                ControlCenterHooks.trackController(chain.getThisObject());
                try {
                    Object[] args = chain.getArgs().toArray();
                    // With fewer than two arguments nothing else happens. Otherwise argument 0 is
                    // bound to the controller and shaped using argument 1.
                    if (args.length >= 2) {
                        CacheHolder.bindRecord(chain.getThisObject(), args[0]);
                        ControlCenterHooks.applyHolderShape(args[0], args[1]);
                        Field itemViewField2 = ReflectUtils.findField(args[0].getClass(), "itemView");
                        Object itemView28 = null;
                        if (itemViewField2 != null) {
                            itemView28 = itemViewField2.get(args[0]);
                        }
                        if (itemView28 instanceof View) {
                            View itemViewVal = (View) itemView28;
                            // The tile shape is applied only to an attached item view, and only
                            // when the config is enabled and not in native mode. In that case the
                            // applied config is recorded and reported as applied.
                            if (itemViewVal.getParent() != null && ControlCenterHooks.state.config.enabled && !ControlCenterHooks.state.config.nativeMode()) {
                                ComponentRegistry.applyTileShape(itemViewVal);
                                ControlCenterHooks.appliedConfig = ControlCenterHooks.state.config;
                                ControlCenterHooks.reportStatus(ControlCenterHooks.state.config, "applied", "native_control_center_bound");
                                return result28;
                            }
                            return result28;
                        }
                        return result28;
                    }
                    return result28;
                } catch (Throwable e) {
                    ControlCenterHooks.log(5, "control-center plugin tile shape failed", e);
                    // Any failure is reported as degraded, but the original result is still
                    // returned.
                    ControlCenterHooks.reportStatus(ControlCenterHooks.state.config, "degraded", "native_control_center_bind_failed");
                    return result28;
                }
            }
            default: {
                // Keeps a weak reference to the distributor and syncs it both before and after the
                // original notifyChanged runs, then schedules a refresh for its context.
                ControlCenterHooks.distributorRef = new WeakReference(chain.getThisObject());
                ControlCenterHooks.syncDistributor(chain.getThisObject());
                try {
                    Object distributor = chain.getThisObject();
                    Field mainPanelListControllerField = ReflectUtils.findField(distributor.getClass(), "qsListController");
                    Object qsListObject = null;
                    if (mainPanelListControllerField != null) {
                        qsListObject = mainPanelListControllerField.get(distributor);
                    }
                    ControlCenterHooks.refreshList(qsListObject, "MainPanelContentDistributor#notifyChanged");
                    // Reshaping happens only outside native mode; reflection failures are logged
                    // and do not block the original call.
                    if (!ControlCenterHooks.state.config.nativeMode()) {
                        ControlCenterHooks.reshapeDistributor(distributor);
                    }
                } catch (Throwable e) {
                    ControlCenterHooks.log(5, "control-center distributor pre-refresh failed", e);
                }
                Object result2 = chain.proceed();
                ControlCenterHooks.syncDistributor(chain.getThisObject());
                Context context22 = ControlCenterHooks.contextOf(chain.getThisObject());
                ControlCenterHooks.refresher.schedule(context22);
                return result2;
            }
        }
    }
}
