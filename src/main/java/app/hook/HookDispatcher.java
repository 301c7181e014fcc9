/*
 * Routes hooked SystemUI calls through one hooker whose hookId selects a case in intercept. Each
 * case either runs the original first and then adjusts the view or result, or rewrites the
 * arguments before proceeding. The cases cover notification clock size and offset, notification
 * list position, hiding the native network speed, battery and fusion-icon measure and layout,
 * status-bar height, and intercepted icon show and hide calls. State shared between cases lives in
 * HookBridge statics: re-entry guards, weak view-keyed maps and compareAndSet flags that let a
 * message be logged at most once. Most post-processing sits in try/catch, so a failure is logged
 * and the original result is still returned.
 */
package app.hook;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.FusionIconView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds no state besides hookId; everything shared lives in HookBridge, so instances with
 * different ids can coexist without coordinating.
 */
public final class HookDispatcher implements XposedInterface.Hooker {
    /**
     * Selects the switch branch in intercept: ids 0 to 28 have their own cases, and any other
     * value goes to HookBridge.interceptFallback.
     */
    public final int hookId;

    public HookDispatcher(int hookId) {
        this.hookId = hookId;
    }

    /**
     * Runs the original battery update while HookBridge.currentBatteryGroup names this holder on
     * the current thread. Afterwards it syncs the battery state and, when fusion is active,
     * redraws the fusion icon.
     */
    private Object batteryUpdateHook(XposedInterface.Chain chain) throws Throwable {
        ThreadLocal<ViewGroup> batteryBindings = HookBridge.currentBatteryGroup;
        Object thisObject = chain.getThisObject();
        if (!(thisObject instanceof ViewGroup)) return chain.proceed();
        ViewGroup holder = (ViewGroup) thisObject;
        if (!HookBridge.isBatteryView(holder)) return chain.proceed();
        // A nested update for the same holder on this thread proceeds untouched, so children are
        // not prepared twice and the sync in finally is not repeated.
        if (batteryBindings.get() == holder) return chain.proceed();
        // Saves the outer binding so that a nested update for a different battery view restores it
        // instead of clearing it.
        ViewGroup previous = batteryBindings.get();
        batteryBindings.set(holder);
        try {
            // Every child goes through prepareBatteryChild before the original runs, while the
            // binding is already set.
            for (int i = 0; i < holder.getChildCount(); i++) {
                HookBridge.prepareBatteryChild(holder.getChildAt(i));
            }
            return chain.proceed();
        } finally {
            // Calls remove rather than set(null) when there was no outer binding, so the
            // thread-local slot is left empty.
            if (previous == null) batteryBindings.remove();
            else batteryBindings.set(previous);
            // Runs after the binding is restored and even if the original threw; its own failures
            // are only logged, so they never replace the original exception or result.
            try {
                HookBridge.syncBatteryState(holder);
                if (HookBridge.isFusionActive(holder)) HookBridge.refreshFusionIcon(holder);
            } catch (Throwable t) {
                HookBridge.log(Log.ERROR, "battery update hook failed", t);
            }
        }
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        switch (hookId) {
            case 0: {
                // Initialization is triggered lazily from the group's context on every call before
                // the clocks are updated from config.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        HookBridge.ensureInitialized(group.getContext());
                        NotificationClockHooks.updateClocks(group, HookBridge.config);
                        HookBridge.refreshClocks();
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "notification-center clock update failed", t);
                }
                return result;
            }
            case 1: {
                // Before the original runs, the clock's stored text-size field is forced to the
                // configured expanded size in pixels. After it runs, that size is written back to
                // the bound TextView if it drifted. For example, 16 sp with a scaled density of
                // 2.75 gives round(44.0) = 44 px.
                boolean active = false;
                int target = 0;
                try {
                    NotificationClockSettings clockSettings = HookBridge.config.notificationClock;
                    // When the feature is disabled or the size is 0 or less, active stays false
                    // and target stays 0, so the restore step after proceeding is skipped.
                    if (clockSettings.enabled && clockSettings.expandedTimeSizeSp > 0) {
                        active = true;
                        Object thisObject = chain.getThisObject();
                        Context context = (Context) HookBridge.clockContextField.get(thisObject);
                        target = Math.round(TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP,
                                clockSettings.expandedTimeSizeSp,
                                context.getResources().getDisplayMetrics()
                        ));
                        // The field is written only when it differs. The info line is logged at
                        // most once, because clockSizeLogged is only ever flipped from false to
                        // true here.
                        if (HookBridge.clockTextSizeField.getInt(thisObject) != target) {
                            HookBridge.clockTextSizeField.setInt(thisObject, target);
                            if (AppLog.isReady() && HookBridge.clockSizeLogged.compareAndSet(false, true)) {
                                HookBridge.log(Log.INFO,
                                        "notification expanded time size synced sp=" + clockSettings.expandedTimeSizeSp
                                                + " px=" + target,
                                        null
                                );
                            }
                        }
                        Field bindingField = HookBridge.expansionFractionField;
                        // active is recomputed after the size sync: the post-call restore happens
                        // only when the fraction field exists and reads at least 0.5.
                        active = bindingField != null && bindingField.getFloat(thisObject) >= .5f;
                    }
                } catch (Throwable t) {
                    // Any failure disables the restore. The warning shares clockSizeLogged with
                    // the success message above, so whichever comes first is the only one logged.
                    active = false;
                    if (AppLog.isReady() && HookBridge.clockSizeLogged.compareAndSet(false, true)) {
                        HookBridge.log(Log.WARN, "notification expanded time size sync failed", t);
                    }
                }
                Object result = chain.proceed();
                if (active) {
                    try {
                        TextView boundView = (TextView) NotificationClockHooks.expandedTime.viewRef.get();
                        // The 0.25 px tolerance avoids resetting a size that differs only by float
                        // rounding. COMPLEX_UNIT_PX is used because target is already in pixels
                        // and must not be scaled again.
                        if (boundView != null && boundView.isAttachedToWindow() && Math.abs(boundView.getTextSize() - target) > .25f) {
                            boundView.setTextSize(TypedValue.COMPLEX_UNIT_PX, target);
                        }
                    } catch (Throwable t) {
                        HookBridge.log(Log.WARN, "notification expanded time size restore failed", t);
                    }
                }
                return result;
            }
            case 2: {
                Object result = chain.proceed();
                try {
                    // Only a single Float argument is forwarded; calls with a different arity or
                    // type get no offset.
                    if (chain.getArgs().size() == 1) {
                        Object arg = chain.getArgs().get(0);
                        if (arg instanceof Float) {
                            NotificationClockHooks.applyExpansionOffset((Float) arg);
                        }
                    }
                } catch (Throwable t) {
                    if (HookBridge.expansionOffsetLogged.compareAndSet(false, true)) {
                        HookBridge.log(Log.WARN, "notification expansion offset failed", t);
                    }
                }
                return result;
            }
            case 3: {
                // Passes through while case 4 is setting the position itself (applyingListOffset
                // is set on this thread), so that programmatic call is not rewritten a second
                // time.
                if (Boolean.TRUE.equals(HookBridge.applyingListOffset.get())) return chain.proceed();
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) return chain.proceed();
                View listView = (View) thisObject;
                Object[] args = chain.getArgs().toArray();
                // Only the two-argument form with a Float first argument is rewritten; all other
                // overloads proceed unchanged.
                if (args.length != 2 || !(args[0] instanceof Float)) return chain.proceed();
                float delta = (Float) args[0];
                try {
                    if (HookBridge.isNotificationList(listView)) {
                        // A list view not seen before resets the baseline: its incoming value
                        // becomes originalListPosition, and the applied marker is cleared to NaN.
                        if (HookBridge.listViewRef.get() != listView) {
                            HookBridge.listViewRef = new WeakReference<>(listView);
                            HookBridge.originalListPosition = delta;
                            HookBridge.appliedListPosition = Float.NaN;
                        } else if (!Float.isFinite(HookBridge.appliedListPosition)
                                || Math.abs(delta - HookBridge.appliedListPosition) >= .5f) {
                            // For the same list, a value 0.5 or more away from the last applied
                            // one (or any value when nothing was applied yet) counts as a new
                            // system position and becomes the baseline. Nearer values are treated
                            // as echoes of the rewrite. For example, with 120 applied, 120.3 keeps
                            // the baseline while 80 replaces it.
                            HookBridge.originalListPosition = delta;
                        }
                        // The first argument is replaced by the target derived from the baseline
                        // and recorded, so the next call can tell an echo from a real change.
                        args[0] = HookBridge.targetListPosition(listView);
                        HookBridge.appliedListPosition = (Float) args[0];
                    }
                } catch (Throwable t) {
                    if (AppLog.isReady() && HookBridge.listOffsetLogged.compareAndSet(false, true)) {
                        HookBridge.log(Log.WARN, "notification list padding adjustment failed", t);
                    }
                }
                // Proceeds with args even if the adjustment failed; in that case the array still
                // holds the original values.
                return chain.proceed(args);
            }
            case 4: {
                // After the original runs, pushes the list to its target through
                // setListPositionMethod when it is off by 0.5 or more. The applyingListOffset
                // guard makes case 3 pass that inner call through.
                Object result = chain.proceed();
                if (Boolean.TRUE.equals(HookBridge.applyingListOffset.get())) return result;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof View)) return result;
                View listView = (View) thisObject;
                if (!HookBridge.isNotificationList(listView)) return result;
                try {
                    if (HookBridge.listViewRef.get() != listView) {
                        HookBridge.listViewRef = new WeakReference<>(listView);
                        // A newly seen list takes its current position as the baseline, whereas
                        // case 3 takes the incoming argument.
                        HookBridge.originalListPosition = HookBridge.currentListPosition(listView);
                        HookBridge.appliedListPosition = Float.NaN;
                    }
                    float desired = HookBridge.targetListPosition(listView);
                    // Without the reflective setter, only the baseline bookkeeping above takes
                    // effect.
                    if (HookBridge.setListPositionMethod == null) return result;
                    float currentPosition = HookBridge.currentListPosition(listView);
                    if (Math.abs(currentPosition - desired) < .5f) return result;
                    // The guard is set just before the invoke. The finally block removes it on
                    // every path out of the try, including the early returns, where removing an
                    // unset ThreadLocal does nothing.
                    HookBridge.applyingListOffset.set(Boolean.TRUE);
                    HookBridge.appliedListPosition = desired;
                    HookBridge.setListPositionMethod.invoke(listView, desired, Boolean.FALSE);
                    if (AppLog.isReady() && HookBridge.listOffsetLogged.compareAndSet(false, true)) {
                        HookBridge.log(Log.INFO,
                                "notification list layout offset applied dp=" + HookBridge.config.notificationClock.listOffsetDp,
                                null
                        );
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "notification list layout offset failed", t);
                } finally {
                    HookBridge.applyingListOffset.remove();
                }
                return result;
            }
            case 5: {
                // Briefly restores the visibility recorded before hiding, so the original runs
                // against the view's own visibility. Afterwards, a view inside a speed container
                // has its current visibility recorded and is hidden again; any other view is
                // dropped from the map.
                WeakHashMap<View, Integer> hiddenSpeedViews = HookBridge.hiddenSpeedViews;
                Object thisObject = chain.getThisObject();
                View view = thisObject instanceof View ? (View) thisObject : null;
                // hiddenSpeedViews is a WeakHashMap, so entries for views that are
                // garbage-collected disappear without explicit cleanup.
                Integer originalVisibility = view == null ? null : hiddenSpeedViews.get(view);
                if (originalVisibility != null) view.setVisibility(originalVisibility);
                Object result;
                try {
                    result = chain.proceed();
                } catch (Throwable t) {
                    // Even when the original throws, the hide is reapplied so the view is not left
                    // shown, and then the original exception is rethrown unchanged.
                    try {
                        ViewGroup speedView = view == null ? null : HookBridge.findSpeedContainer(view, null);
                        if (speedView == null) {
                            if (view != null) hiddenSpeedViews.remove(view);
                        } else {
                            // Visibility is captured after the original ran, so a visibility set
                            // by the original is the value restored on the next call.
                            hiddenSpeedViews.put(view, view.getVisibility());
                            HookBridge.hideNetworkSpeed(view, speedView);
                        }
                    } catch (Throwable hideFailure) {
                        HookBridge.log(Log.WARN, "native network speed hide failed", hideFailure);
                    }
                    throw t;
                }
                try {
                    ViewGroup speedView = view == null ? null : HookBridge.findSpeedContainer(view, null);
                    if (speedView != null) {
                        hiddenSpeedViews.put(view, view.getVisibility());
                        HookBridge.hideNetworkSpeed(view, speedView);
                    } else if (view != null) {
                        hiddenSpeedViews.remove(view);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "native network speed hide failed", t);
                }
                return result;
            }
            case 6: {
                Object result = chain.proceed();
                // Only a TRUE result can be changed: it becomes FALSE for views inside a speed
                // container. FALSE and non-Boolean results pass through as they are.
                if (!Boolean.TRUE.equals(result)) return result;
                Object thisObject = chain.getThisObject();
                return thisObject instanceof View && HookBridge.findSpeedContainer((View) thisObject, null) != null ? Boolean.FALSE : result;
            }
            case 7: {
                // After the original measure, a battery group hosting a fusion icon is resized to
                // the icon's measured size plus the group's padding. For example, a 60x24 icon
                // with 4/4 horizontal and 2/2 vertical padding gives 68x28.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        ViewGroup battery = HookBridge.isBatteryView(group) ? HookBridge.findFusionHost(group) : null;
                        FusionIconView icon = HookBridge.findFusionIcon(group);
                        // Releasing the listener whenever the host or icon is missing keeps
                        // iconListeners from holding a stale pairing.
                        if (battery == null || icon == null) {
                            HookBridge.releaseIconListener(group);
                            return result;
                        }
                        // Argument 1 is taken as the height spec. The icon is measured with
                        // unconstrained width under that same height constraint; a bad cast lands
                        // in the outer catch.
                        int origHeightSpec = (Integer) chain.getArg(1);
                        icon.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), origHeightSpec);
                        boolean logMeasure = HookBridge.spanOptions.logMeasure;
                        if (logMeasure && AppLog.isReady() && HookBridge.spanMeasureLogged.compareAndSet(false, true)) {
                            HookBridge.log(Log.INFO, "span measure icon=" + icon.getMeasuredHeight()
                                    + " battery=" + group.getMeasuredHeight()
                                    + " parentSpec=" + MeasureSpec.getSize(origHeightSpec)
                                    + " target=" + HookBridge.dpToPx(group,
                                    HookBridge.config.statusBarHeightDp), null);
                        }
                        int width = icon.getMeasuredWidth() + group.getPaddingLeft()
                                + group.getPaddingRight();
                        int height = icon.getMeasuredHeight() + group.getPaddingTop()
                                + group.getPaddingBottom();
                        // A zero-size icon, or applyMeasuredSize returning false, releases the
                        // listener and keeps the original measurement.
                        if (icon.getMeasuredWidth() <= 0 || icon.getMeasuredHeight() <= 0
                                || !HookBridge.applyMeasuredSize(group, width, height)) {
                            HookBridge.releaseIconListener(group);
                            return result;
                        }
                        // An existing listener is reused only while it still references the same
                        // icon and host; otherwise it is released and a new one is stored and
                        // registered on the icon.
                        DetachListener listener = (DetachListener) HookBridge.iconListeners.get(group);
                        if (listener == null || listener.iconRef.get() != icon
                                || listener.parentRef.get() != battery) {
                            if (listener != null) HookBridge.releaseIconListener(group);
                            listener = new DetachListener(group, icon, battery);
                            HookBridge.iconListeners.put(group, listener);
                            icon.addOnAttachStateChangeListener(listener);
                        }
                        if (ViewUtils.shouldSkipParentMeasure(group) || !HookBridge.spanOptions.remeasureParent) return result;
                        View parent = group;
                        // Walks up through View parents until the first spanParentClass instance
                        // and stops at the first non-View parent. That parent keeps its measured
                        // width and gets at least the height dpToPx gives for 48, e.g. max(40, 96)
                        // = 96.
                        while (true) {
                            ViewParent nextParent = parent.getParent();
                            if (!(nextParent instanceof View)) break;
                            parent = (View) nextParent;
                            if (HookBridge.spanParentClass != null && HookBridge.spanParentClass.isInstance(parent)) {
                                int widthSize = parent.getMeasuredWidth();
                                int heightSize = Math.max(parent.getMeasuredHeight(),
                                        HookBridge.dpToPx(group, 48));
                                // A parent that has not been measured yet (width or height 0) is
                                // left unchanged.
                                if (widthSize > 0 && heightSize > 0) {
                                    HookBridge.applyMeasuredSize(parent, widthSize, heightSize);
                                }
                                break;
                            }
                        }
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "battery measure hook failed", t);
                }
                return result;
            }
            case 8: {
                Object result = chain.proceed();
                // Skipped while restoringChildren is true. Otherwise, the views the original just
                // removed are taken out of this container's GroupSnapshot, so the snapshot lists
                // only children that are still present.
                if (Boolean.TRUE.equals(HookBridge.restoringChildren.get())) return result;
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof ViewGroup)) return result;
                ViewGroup container = (ViewGroup) thisObject;
                Object views = chain.getArg(0);
                if (!(views instanceof List<?>)) return result;
                List<?> removedChildren = (List<?>) views;
                GroupSnapshot snapshot = (GroupSnapshot) HookBridge.childSnapshots.get(container);
                if (snapshot != null) snapshot.children.removeAll(removedChildren);
                return result;
            }
            case 9: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup holder = (ViewGroup) thisObject;
                        // Only recognised icon containers are resynced after an add, and a
                        // relayout is requested so the new icon is placed.
                        if (HookBridge.isIconContainer(holder)) {
                            HookBridge.syncIcons(holder, true);
                            HookBridge.requestRelayout(holder);
                        }
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "icon add hook failed", t);
                }
                return result;
            }
            // Cases 10 and 11 share one implementation in HookBridge and differ only in the
            // boolean flag.
            case 10:
                return HookBridge.interceptIconState(chain, true);
            case 11:
                return HookBridge.interceptIconState(chain, false);
            case 12: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        HookBridge.ensureInitialized(group.getContext());
                        HookBridge.setupStatusBar(group);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "phone status-bar setup failed", t);
                }
                return result;
            }
            case 13: {
                // Performs the same setup as case 12, then applies placement and requests a
                // relayout, logging each time an attach completes.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        HookBridge.ensureInitialized(group.getContext());
                        HookBridge.setupStatusBar(group);
                        HookBridge.applyPlacement(group, true);
                        HookBridge.requestRelayout(group);
                        HookBridge.log(Log.INFO, "phone status-bar attached; initial placement applied", null);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "phone status-bar attach setup failed", t);
                }
                return result;
            }
            case 14: {
                Object result = chain.proceed();
                try {
                    // isPhoneStatusBar is checked on the raw receiver before the ViewGroup cast,
                    // so other views skip the layout step.
                    if (HookBridge.isPhoneStatusBar(chain.getThisObject())) {
                        Object thisObject = chain.getThisObject();
                        if (thisObject instanceof ViewGroup) {
                            HookBridge.layoutStatusBar((ViewGroup) thisObject);
                        }
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "phone status-bar layout hook failed", t);
                }
                return result;
            }
            case 15: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ReflectionHelper.restoreColumns((ViewGroup) thisObject, HookBridge.config);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "status-bar column restore failed", t);
                }
                return result;
            }
            case 16: {
                // Before the original measure, args[1] (held in widthSpec) is replaced by the
                // configured status-bar height minus vertical padding. For example, a target of 96
                // px with 8 px padding gives 88. AT_MOST and EXACTLY become EXACTLY, while
                // UNSPECIFIED keeps its mode.
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof ViewGroup) || !HookBridge.isPhoneStatusBar(thisObject)) {
                    return chain.proceed();
                }
                ViewGroup container = (ViewGroup) thisObject;
                HookBridge.ensureInitialized(container.getContext());
                HookBridge.setupStatusBar(container);
                Object[] args = chain.getArgs().toArray();
                if (args.length > 1 && args[1] instanceof Integer) {
                    int widthSpec = (Integer) args[1];
                    int mode = MeasureSpec.getMode(widthSpec);
                    // A spec with size 0 is left untouched. Math.max(1, …) keeps the size at least
                    // 1 when the padding exceeds the target.
                    if (MeasureSpec.getSize(widthSpec) > 0) {
                        int target = HookBridge.dpToPx(container, HookBridge.config.statusBarHeightDp);
                        int available = Math.max(1, target - StatusBarWindowHeight.verticalPadding(container));
                        args[1] = MeasureSpec.makeMeasureSpec(
                                (int) Math.min((long) available, MeasureSpec.getSize(-1)),
                                mode == MeasureSpec.UNSPECIFIED
                                        ? MeasureSpec.UNSPECIFIED
                                        : MeasureSpec.EXACTLY
                        );
                    }
                }
                Object result = chain.proceed(args);
                try {
                    HookBridge.layoutStatusBar(container);
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "phone status-bar measure hook failed", t);
                }
                return result;
            }
            case 17: {
                // After the original builds the window layout params, their height is overridden
                // with the configured status-bar height, converted using the receiver's mContext
                // field. Results that are not LayoutParams are returned as they are.
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                WeakHashMap fieldCache = ReflectionCache.fields;
                Object contextValue = ViewUtils.getFieldValue(thisObject, "mContext");
                if (contextValue instanceof Context) {
                    Context context = (Context) contextValue;
                    int height = StatusBarWindowHeight.heightPx(HookBridge.config.statusBarHeightDp, context);
                    if (result instanceof WindowManager.LayoutParams) {
                        StatusBarWindowHeight.applyHeight((WindowManager.LayoutParams) result, height, true);
                    }
                }
                return result;
            }
            case 18: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        // onBatteryLaidOut only fires once the battery view has a non-zero size.
                        if (HookBridge.isBatteryView(group) && group.getWidth() > 0 && group.getHeight() > 0) {
                            HookBridge.onBatteryLaidOut(group);
                        }
                        DetachListener listener = (DetachListener) HookBridge.iconListeners.get(group);
                        if (listener != null) {
                            // The listener's attached flag is true only when relayout is not
                            // suppressed and the group overlaps the icon. The host's visibility is
                            // recomputed only when that flag changes.
                            boolean attached = !HookBridge.relayoutSuppressed.get()
                                    && HookBridge.overlapsIcon(group, listener);
                            if (listener.attached != attached) {
                                listener.attached = attached;
                                HookBridge.updateHostVisibility((ViewGroup) listener.parentRef.get());
                            }
                        }
                        HookBridge.updateBatteryVisibility(group);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "battery layout hook failed", t);
                }
                return result;
            }
            case 19: {
                Object result = chain.proceed();
                try {
                    // Case 19 logs when applyToOwner reports false; case 20 below performs the
                    // same refresh and ignores the return value.
                    if (!StatusBarWindowHeight.applyToOwner(chain.getThisObject(), HookBridge.config)) {
                        HookBridge.log(Log.WARN, "status-bar window height owner unavailable", null);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "status-bar window height apply failed", t);
                }
                return result;
            }
            case 20: {
                Object result = chain.proceed();
                try {
                    StatusBarWindowHeight.applyToOwner(chain.getThisObject(), HookBridge.config);
                } catch (Throwable t) {
                    HookBridge.log(Log.WARN, "status-bar window height refresh failed", t);
                }
                return result;
            }
            case 21: {
                // Case 21 additionally applies placement and requests a relayout; case 22 below
                // only redoes the secondary layout.
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) thisObject;
                    if (HookBridge.isSecondaryStatusBar(group)) {
                        HookBridge.layoutSecondaryStatusBar(group);
                        HookBridge.applyPlacement(group, true);
                        HookBridge.requestRelayout(group);
                    }
                }
                return result;
            }
            case 22: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                if (thisObject instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) thisObject;
                    if (HookBridge.isSecondaryStatusBar(group)) HookBridge.layoutSecondaryStatusBar(group);
                }
                return result;
            }
            case 23: {
                // For a secondary status bar, the layout and battery placement run before the
                // original measure. args[1] is then forced to EXACTLY at the configured height
                // minus padding, whatever its mode, unlike case 16, which keeps UNSPECIFIED and
                // skips size 0.
                Object thisObject = chain.getThisObject();
                if (!(thisObject instanceof ViewGroup) || !HookBridge.isSecondaryStatusBar((ViewGroup) thisObject)) {
                    return chain.proceed();
                }
                ViewGroup container = (ViewGroup) thisObject;
                HookBridge.ensureInitialized(container.getContext());
                HookBridge.layoutStatusBar(container);
                ViewUtils.applyBatteryPlacement(container,
                        HookBridge.findChildByName(container, "battery"), HookBridge.config);
                Object[] args = chain.getArgs().toArray();
                if (args.length > 1 && args[1] instanceof Integer) {
                    int target = StatusBarWindowHeight.heightPx(HookBridge.config.statusBarHeightDp,
                            container.getContext());
                    int available = Math.max(1, target - StatusBarWindowHeight.verticalPadding(container));
                    // Math.min on longs caps available before it is packed into the spec.
                    args[1] = MeasureSpec.makeMeasureSpec(
                            (int) Math.min((long) available, (long) 1073741823),
                            MeasureSpec.EXACTLY);
                }
                Object result = chain.proceed(args);
                HookBridge.layoutSecondaryStatusBar(container);
                return result;
            }
            case 24: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        if (HookBridge.isBatteryView(group)) {
                            HookBridge.ensureInitialized(group.getContext());
                            HookBridge.attachFusionIcon(group);
                            HookBridge.refreshFusionIcon(group);
                        }
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "battery inflate hook failed", t);
                }
                return result;
            }
            case 25: {
                // Case 25 repeats the icon attach and refresh of case 24, then relayouts the
                // fusion host and syncs the battery state, without calling ensureInitialized.
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) thisObject;
                        if (HookBridge.isBatteryView(group)) {
                            HookBridge.attachFusionIcon(group);
                            HookBridge.refreshFusionIcon(group);
                            HookBridge.requestRelayout(HookBridge.findFusionHost(group));
                            HookBridge.syncBatteryState(group);
                        }
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "battery attach hook failed", t);
                }
                return result;
            }
            case 26:
                return batteryUpdateHook(chain);
            case 27: {
                Object result = chain.proceed();
                try {
                    Object thisObject = chain.getThisObject();
                    if (thisObject instanceof View) {
                        View view = (View) thisObject;
                        // Only battery views get their fusion icon refreshed after a tint change;
                        // other views are left alone.
                        if (HookBridge.isBatteryView(view)) HookBridge.refreshFusionIcon(view);
                    }
                } catch (Throwable t) {
                    HookBridge.log(Log.ERROR, "battery tint hook failed", t);
                }
                return result;
            }
            case 28:
                return interceptShowView(chain);
            default:
                // Ids without a case of their own are passed to interceptFallback with true.
                return HookBridge.interceptFallback(chain, true);
        }
    }

    /**
     * The target view is argument 1 of the call, not the receiver. Fusion icons themselves and
     * calls made before statusIconContainerClass is resolved always run the original.
     */
    private Object interceptShowView(XposedInterface.Chain chain) throws Throwable {
        // 系统图标容器由融合图标接管时，只记录目标可见性与透明度，不执行原方法
        View thisObject = chain.getArg(1) instanceof View ? (View) chain.getArg(1) : null;
        if (!(thisObject instanceof FusionIconView) && thisObject != null && HookBridge.statusIconContainerClass != null) {
            ViewParent parent = thisObject.getParent();
            if (parent instanceof View
                    && HookBridge.statusIconContainerClass.isInstance((View) parent)
                    && HookBridge.isBatteryView((View) parent)
                    && HookBridge.isFusionActive((View) thisObject.getParent())
            ) {
                // The icon is marked as managed before its requested state is stored.
                HookBridge.setIconManaged(thisObject, true);
                String methodName = chain.getExecutable().getName();
                // show is true only for animateShowView and showView; any other method name counts
                // as a hide.
                boolean show = (methodName.equals("animateShowView") || methodName.equals("showView")) ? true : false;
                // computeIfAbsent keeps one snapshot per icon view, and each call overwrites it
                // with the latest request: GONE with alpha 0 for a hide, VISIBLE with alpha 1 for
                // a show.
                ViewSnapshot snapshot = (ViewSnapshot) HookBridge.iconVisibilityStates.computeIfAbsent(thisObject, key -> new ViewSnapshot());
                snapshot.visibility = Boolean.compare(false, show) == 0 ? View.GONE : View.VISIBLE;
                snapshot.alpha = Boolean.compare(false, show) == 0 ? 0f : 1f;
                return null;
            }
        }
        return chain.proceed();
    }

}
