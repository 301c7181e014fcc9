/*
 * Intercepts hooked methods through the Xposed chain and picks one behaviour per instance from a
 * fixed integer mode. Most branches run the original call first and then either replace its result
 * or adjust the receiver, using the blur settings in HookBridge. Reflection through ReflectCache
 * finds members by name, and failures are logged at level 5 while the original result is still
 * returned. Branches share static state in HookBridge: weak owner references, maps keyed by views
 * or items, and the compact pair. Mode 18 selects a compact pair and stores it, mode 19 later
 * checks it against the receiver's records and posts a refresh, and mode 8 records spans that mode
 * 7 reads.
 */
package app.hook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * One instance wraps one hooked method. The mode given to the constructor fixes which branch of
 * intercept runs on every call to that method.
 */
public final class ControlCenterHooker implements XposedInterface.Hooker {
    /**
     * Modes 0 to 28 have their own branches. Any other value falls to the default branch, which
     * registers a returned ClassLoader.
     */
    public final int mode;

    public ControlCenterHooker(int mode) { this.mode = mode; }

    /**
     * Runs the original call, then checks whether the first two entries of the receiver's
     * qsRecords list match the pair that mode 18 selected. It returns the original result whether
     * or not they match, including when reflection fails.
     */
    private Object verifyCompactPair(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        Object self = chain.getThisObject();
        // The owner is held weakly, so keeping it here does not keep the receiver alive.
        HookBridge.compactPairRecordsOwner = new WeakReference<>(self);
        PageEntry pair = HookBridge.selectedCompactPair;
        // The active pair is cleared before the check, so a pair from an earlier call does not
        // survive when the records no longer match.
        HookBridge.activeCompactPair = null;
        try {
            Field field = ReflectCache.findField(self.getClass(), "qsRecords");
            Object records = field == null ? null : field.get(self);
            if (records instanceof List) {
                List<?> list = (List<?>) records;
                // With fewer than two records no pair can match, and activeCompactPair stays null.
                if (list.size() >= 2) {
                    String first = HookBridge.labelOf(0, list.get(0));
                    String second = HookBridge.labelOf(0, list.get(1));
                    // The pair's fields are compared against normalized labels, so they must
                    // already be in normalized form. For example, labels that normalize to the
                    // stored first and second make the pair active. A null selected pair
                    // short-circuits the check.
                    if (pair != null && pair.first.equals(BlurUtils.normalize(first))
                            && pair.second.equals(BlurUtils.normalize(second))) {
                        HookBridge.activeCompactPair = pair;
                        int direction = pair.direction;
                        // Only used for the log line: direction 1 prints HORIZONTAL, 2 prints
                        // VERTICAL, and any other value prints null.
                        String directionName = direction == 1 ? "HORIZONTAL" : direction == 2 ? "VERTICAL" : "null";
                        HookBridge.log(4, "control-center compact pair active first=" + pair.first + " second=" + pair.second
                                + " direction=" + directionName + " size=" + pair.width + "x" + pair.height, null);
                        // The refresh target is held weakly. If it has been collected, the pair
                        // still becomes active but no refresh is posted.
                        Object target = HookBridge.compactPairRefreshTarget.get();
                        if (target != null) {
                            // Posting to the main handler runs the panel refresh after this hooked
                            // call returns, instead of inside it.
                            HookBridge.mainHandler.post(new PanelTask(1, target));
                            return out;
                        }
                    }
                }
            }
            return out;
        } catch (Throwable throwable) {
            // A reflective failure leaves activeCompactPair null, since it was cleared above.
            HookBridge.log(5, "control-center compact pair verification failed", throwable);
            return out;
        }
    }

    /**
     * Lets the original clock update run, then restyles the same TextView. A view that counts as a
     * status clock gets StatusClockStyler and returns early, so it is never also styled as a plain
     * clock. Settings are reloaded from the view's context before each styling.
     */
    private Object updateStatusClock(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        try {
            Object self = chain.getThisObject();
            if (self instanceof TextView) {
                TextView view = (TextView) self;
                if (StatusClockStyler.isStatusClock(view)) {
                    HookBridge.loadSettings(view.getContext());
                    StatusClockStyler.apply(view, HookBridge.settings);
                    HookBridge.markStatusClockStyled();
                    return out;
                }
            }
            // This is the same receiver as above. The branch is only reached when the status-clock
            // check did not match.
            Object other = chain.getThisObject();
            if (other instanceof TextView) {
                TextView view = (TextView) other;
                // Only views whose id name is "clock" get ClockStyler. Any other TextView is left
                // as the original call set it.
                if (HookBridge.hasIdName(view, "clock")) {
                    HookBridge.loadSettings(view.getContext());
                    ClockStyler.apply(view, HookBridge.settings);
                    HookBridge.markClockStyled();
                }
            }
            return out;
        } catch (Throwable throwable) {
            HookBridge.log(5, "status clock update failed", throwable);
            return out;
        }
    }

    /**
     * The receiver is attached before the original runs. Afterwards, when blur is enabled and tile
     * filtering is on, the returned list is replaced by the filtered one.
     */
    private Object filterCurrentTiles(XposedInterface.Chain chain) {
        HookBridge.attach(chain.getThisObject());
        Object out = chain.proceed();
        BlurParams params = HookBridge.settings.blur;
        if (params.enabled && params.filtersTiles() && out instanceof List) {
            List<?> tiles = (List<?>) out;
            // A new ArrayList copy is passed to the filter, so the list object the original
            // returned is never the one handed in.
            ArrayList<?> visible = BlurUtils.filterVisible(new ArrayList<>(tiles), params, new SpecMapper(5));
            // compareAndSet logs only the first time. An empty source list skips the log without
            // setting the flag, so a later non-empty call can still log. Mode 17 shares this flag.
            if (!tiles.isEmpty() && AppLog.isReady() && HookBridge.tileFilterLogged.compareAndSet(false, true)) {
                HookBridge.log(4, "control-center current tiles overlay applied source=" + tiles.size() + " visible="
                        + visible.size() + " specs=" + HookBridge.describeSpecs(visible), null);
            }
            return visible;
        }
        return out;
    }

    /**
     * After the original call, a ViewGroup receiver is styled when blur is enabled and panel
     * styling is on. In that case the column count is overridden, clipping is turned off and the
     * panel style is applied. Otherwise every saved panel is restored. Receivers that are not
     * ViewGroups are left alone.
     */
    private Object customizePanel(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        Object self = chain.getThisObject();
        if (self instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) self;
            BlurParams params = HookBridge.settings.blur;
            if (params.enabled && params.stylesPanel()) {
                try {
                    // setMaxColumns is tried first and setNumColumns is the fallback. If neither
                    // exists, columns are left alone but clipping and style are still applied.
                    Method setColumns = ReflectCache.findMethod(self.getClass(), "setMaxColumns", new Class[]{int.class}, true);
                    if (setColumns == null) {
                        setColumns = ReflectCache.findMethod(self.getClass(), "setNumColumns", new Class[]{int.class}, true);
                    }
                    if (setColumns != null) {
                        // The host's own count is read before setColumns is invoked, so the saved
                        // value is the original count and not params.columns.
                        Integer original = HookBridge.readIntField((View) self, "mMaxColumns");
                        if (original == null) {
                            original = HookBridge.readIntField((View) self, "mNumColumns");
                        }
                        if (original != null && original > 0) {
                            // Only a positive count is saved. putIfAbsent keeps the first value
                            // across repeated calls, so later calls, which see the overridden
                            // count, cannot replace it.
                            HookBridge.originalColumns.putIfAbsent(group, original);
                        }
                        setColumns.invoke(self, params.columns);
                    }
                    // Remember the clipping flags so they can be restored later.
                    HookBridge.originalClipping.putIfAbsent(group, new boolean[]{group.getClipChildren(), group.getClipToPadding()});
                    // Turning off both flags lets children draw beyond the group's bounds and its
                    // padding.
                    group.setClipChildren(false);
                    group.setClipToPadding(false);
                    HookBridge.applyPanelStyle(group, params);
                    return out;
                } catch (Throwable throwable) {
                    HookBridge.log(5, "control-center visual customization failed", throwable);
                    return out;
                }
            }
            // This runs on every call while styling is off, not only when settings change.
            HookBridge.restorePanels();
        }
        return out;
    }

    /**
     * The receiver is registered with a null loader before the original runs, so registration
     * happens even if the original call throws.
     */
    private Object registerBeforeProceed(XposedInterface.Chain chain) {
        HookBridge.registerLoader(chain.getThisObject(), null);
        return chain.proceed();
    }

    /**
     * The loader is taken from the result only when the result is a Context. Otherwise the
     * receiver is registered with a null loader.
     */
    private Object registerFromContext(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        ClassLoader loader = out instanceof Context ? ((Context) out).getClassLoader() : null;
        HookBridge.registerLoader(chain.getThisObject(), loader);
        return out;
    }

    /**
     * Each case reads HookBridge.settings.blur at call time, so a settings change takes effect on
     * the next intercepted call.
     */
    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        switch (mode) {
            case 0: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    BlurParams params = HookBridge.settings.blur;
                    // The original return value is discarded and replaced by a float scaled for
                    // the view. For example, paddingPx 12 returns (float) scaleFor(view, 12).
                    // Native mode, a padding of zero or less, or an excluded receiver keep the
                    // original value.
                    if (params.enabled && !params.isNative() && params.paddingPx > 0) {
                        Object self = chain.getThisObject();
                        if (self instanceof View) {
                            out = (float) HookBridge.scaleFor((View) self, params.paddingPx);
                        }
                    }
                }
                return out;
            }
            case 1:
                return chain.proceed();
            case 2: {
                BlurParams params = HookBridge.settings.blur;
                Object[] args = chain.getArgs().toArray();
                // The single Integer argument is rewritten only when the column count differs from
                // 4 or native mode is on. With 4 columns outside native mode, the host's own
                // argument passes through unchanged.
                if (params.enabled && (params.columns != 4 || params.isNative()) && args.length == 1 && args[0] instanceof Integer
                        && !HookBridge.isExcluded(chain.getThisObject())) {
                    args[0] = HookBridge.resolveColumns((Integer) args[0], chain.getThisObject());
                }
                return chain.proceed(args);
            }
            case 3: {
                Object self = chain.getThisObject();
                // The handle is acquired before the original call. A null receiver gets no handle.
                GridHandle handle = self == null ? null : RuntimeGrid.acquire(self);
                Object out;
                try {
                    out = chain.proceed();
                    try {
                        HookBridge.attach(self);
                        // The runtime-grid-active message is gated on loggedKeys.add returning
                        // true, which makes it a one-time log.
                        if (RuntimeGrid.apply(self, HookBridge.settings.blur, self.getClass().getClassLoader()) && AppLog.isReady()
                                && HookBridge.loggedKeys.add("runtime-grid-active")) {
                            HookBridge.log(4, "control-center runtime grid active", null);
                        }
                    } catch (Throwable throwable) {
                        // When the grid cannot be applied, the receiver's grid is reset with
                        // "clear" so it is not left half applied. An exception from chain.proceed
                        // itself is not caught here and propagates.
                        RuntimeGrid.reset(self, "clear", true);
                        HookBridge.log(5, "control-center runtime grid unavailable", throwable);
                    }
                } finally {
                    // reachabilityFence keeps the handle reachable until the original call and the
                    // grid work have finished, even though no later line reads it.
                    Reference.reachabilityFence(handle);
                }
                return out;
            }
            case 4: {
                Object out = chain.proceed();
                Object self = chain.getThisObject();
                // This is skipped when the receiver is managed by RuntimeGrid and native mode is
                // on, so both paths never set spans on the same grid.
                if (self != null && !HookBridge.isExcluded(self) && (!RuntimeGrid.isManaged(self) || !HookBridge.settings.blur.isNative())) {
                    BlurParams params = HookBridge.settings.blur;
                    if (params.enabled && (params.columns != 4 || params.customizesSpans() || params.isNative())) {
                        try {
                            // The resolved count is written both to an int field named span and to
                            // the layout manager's setSpanCount. The field is written only when
                            // its type is primitive int.
                            int span = HookBridge.resolveColumns(params.columns, self);
                            Field spanField = ReflectCache.findField(self.getClass(), "span");
                            if (spanField != null && spanField.getType() == int.class) {
                                spanField.setInt(self, span);
                            }
                            Field managerField = ReflectCache.findField(self.getClass(), "layoutManager");
                            Object layoutManager = managerField == null ? null : managerField.get(self);
                            Method setSpanCount = null;
                            if (layoutManager != null) {
                                setSpanCount = ReflectCache.findMethod(layoutManager.getClass(), "setSpanCount", new Class[]{int.class}, true);
                            }
                            if (setSpanCount != null) {
                                setSpanCount.invoke(layoutManager, span);
                            }
                            // Layout is invalidated even when no layout manager or setSpanCount
                            // was found, with a null manager in that case.
                            HookBridge.invalidateLayout(self, layoutManager, false);
                        } catch (Throwable throwable) {
                            HookBridge.log(5, "control-center plugin grid refresh failed", throwable);
                        }
                    }
                }
                return out;
            }
            case 5: {
                // The owner and controller are captured before the original call, so they are
                // available to anything that runs during it.
                HookBridge.listControllerOwner = new WeakReference<>(chain.getThisObject());
                HookBridge.captureController(chain.getThisObject());
                Object out = chain.proceed();
                HookBridge.attach(chain.getThisObject());
                // Tiles are refreshed and a panel sync is scheduled after the original
                // distribution, using a label that names the hooked call.
                HookBridge.refreshTiles(chain.getThisObject(), "QSListController#distributeTiles");
                Context context = HookBridge.contextOf(chain.getThisObject());
                HookBridge.panelSync.schedule(context);
                return out;
            }
            case 6: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    BlurParams params = HookBridge.settings.blur;
                    // The same condition as mode 4 decides whether the adapter's layout caches are
                    // invalidated after the original notify.
                    if (params.enabled && (params.columns != 4 || params.customizesSpans() || params.isNative())) {
                        try {
                            // Only the first successful invalidation logs, through the
                            // compareAndSet on adapterRefreshLogged.
                            if (HookBridge.invalidateLayout(chain.getThisObject(), null, false) && AppLog.isReady()
                                    && HookBridge.adapterRefreshLogged.compareAndSet(false, true)) {
                                HookBridge.log(4, "control-center adapter notifyChanged completed; layout caches invalidated", null);
                            }
                        } catch (Throwable throwable) {
                            HookBridge.log(5, "control-center adapter post-refresh failed", throwable);
                        }
                    }
                }
                return out;
            }
            case 7: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    Object[] args = chain.getArgs().toArray();
                    // The arguments are read as a holder followed by an Integer position. A null
                    // holder throws inside the try and is logged as a bind failure.
                    if (args.length >= 2 && args[1] instanceof Integer) {
                        try {
                            Method getItem = ReflectCache.findMethod(args[0].getClass(), "getItem$miui_controlcenter_release", new Class[0], true);
                            Object item = getItem == null ? null : getItem.invoke(args[0]);
                            Field itemViewField = ReflectCache.findField(args[0].getClass(), "itemView");
                            Object itemView = itemViewField == null ? null : itemViewField.get(args[0]);
                            if (itemView instanceof View) {
                                View view = (View) itemView;
                                if (item != null) {
                                    RuntimeGrid.markView(view);
                                    String spec = HookBridge.labelOf(0, item);
                                    // When the item has no label, a spec derived from its class
                                    // name is used. If both are empty, nothing is recorded for the
                                    // view.
                                    if (spec.isEmpty()) {
                                        spec = BlurUtils.specForClass(item.getClass().getName());
                                    }
                                    if (!spec.isEmpty()) {
                                        TileShapes.prepare(view, HookBridge.settings.blur);
                                        HookBridge.boundSpecs.put(view, spec);
                                        // componentSpans is filled by mode 8 with the host's
                                        // original span for the item. A stored span is clamped to
                                        // at least 1, and a missing one falls back to
                                        // defaultSpan(spec). For example, a stored 2 gives 2, and
                                        // a stored 0 gives 1.
                                        Integer span = (Integer) HookBridge.componentSpans.get(item);
                                        HookBridge.boundSpans.put(view, span == null ? BlurUtils.defaultSpan(spec) : Math.max(1, span));
                                        // The bind is logged once per distinct spec.
                                        if (AppLog.isReady() && HookBridge.loggedKeys.add("bind:".concat(spec))) {
                                            HookBridge.log(4, "control-center component bound spec=" + spec + " view="
                                                    + view.getClass().getName(), null);
                                        }
                                        if (BlurUtils.needsShape(spec)) {
                                            // The shape is applied only for specs that need one,
                                            // after the spec and span have been stored for the
                                            // view.
                                            HookBridge.applyComponentShape(args[0], item);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            HookBridge.log(5, "control-center component bind failed", throwable);
                        }
                    }
                }
                return out;
            }
            case 8: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject()) && (!RuntimeGrid.isManaged(chain.getThisObject()) || !HookBridge.settings.blur.isNative())) {
                    HookBridge.attach(chain.getThisObject());
                    // The spec comes from the receiver's class name. An empty spec means neither a
                    // span is recorded nor a configured width applied.
                    String spec = BlurUtils.specForClass(chain.getThisObject().getClass().getName());
                    if (!spec.isEmpty() && out instanceof Number) {
                        int span = ((Number) out).intValue();
                        if (span > 0) {
                            // The span is recorded from the original result before any override
                            // below, so componentSpans holds the host's value and not the
                            // configured width.
                            HookBridge.componentSpans.put(chain.getThisObject(), span);
                        }
                    }
                    BlurParams params = HookBridge.settings.blur;
                    // The compact card override is checked before the enabled flag. It depends
                    // only on compactCard() returning a pair, whose width then becomes the result.
                    PageEntry pair = "control:qs-card".equals(spec) ? HookBridge.compactCard() : null;
                    if (pair != null) {
                        out = pair.width;
                    } else if (!spec.isEmpty() && params.enabled && BlurUtils.containsSpec(params.spanSpecs, spec)) {
                        int width = params.spanWidth(spec);
                        // The key includes width and height, so each distinct size for a spec is
                        // logged once. For example, spec s with width 2 and height 1 gives the key
                        // "s=2x1".
                        String key = spec + "=" + width + "x" + params.spanHeight(spec);
                        if (AppLog.isReady() && HookBridge.loggedSpans.add(key)) {
                            HookBridge.log(4, "control-center component span applied spec=" + spec + " width=" + width + " height="
                                    + params.spanHeight(spec), null);
                        }
                        out = width;
                    }
                }
                return out;
            }
            case 9: {
                Object out;
                if (HookBridge.isExcluded(chain.getThisObject())) {
                    out = chain.proceed();
                } else {
                    // The exact class name decides whether the compact card baseline is captured
                    // and the compact card is applied after the bind.
                    boolean compactCard = "miui.systemui.controlcenter.panel.main.qs.CompactQSCardController"
                            .equals(chain.getThisObject().getClass().getName());
                    if (compactCard) {
                        Object self = chain.getThisObject();
                        try {
                            Method getHolder = ReflectCache.findMethod(self.getClass(), "getHolder", new Class[0], true);
                            Object holder = getHolder == null ? null : getHolder.invoke(self);
                            Field itemViewField = holder == null ? null : ReflectCache.findField(holder.getClass(), "itemView");
                            Object itemView = itemViewField == null ? null : itemViewField.get(holder);
                            if (itemView instanceof LinearLayout) {
                                LinearLayout service = (LinearLayout) itemView;
                                // Only a layout with exactly two children and existing layout
                                // params is saved. putIfAbsent keeps the height from the first
                                // bind, read before the original call runs.
                                if (service.getChildCount() == 2 && service.getLayoutParams() != null) {
                                    HookBridge.controlCenterServiceCards.putIfAbsent(service, new LayoutState(service, service.getLayoutParams().height));
                                }
                            }
                        } catch (Throwable throwable) {
                            HookBridge.log(5, "control-center compact card baseline unavailable", throwable);
                        }
                    }
                    out = chain.proceed();
                    try {
                        Method getHolder = ReflectCache.findMethod(chain.getThisObject().getClass(), "getHolder", new Class[0], true);
                        Object holder = null;
                        if (getHolder != null) {
                            holder = getHolder.invoke(chain.getThisObject());
                        }
                        // The shape is applied even when getHolder is missing, with a null holder
                        // in that case.
                        HookBridge.applyComponentShape(holder, chain.getThisObject());
                        if (compactCard) {
                            HookBridge.applyCompactCard(holder, HookBridge.compactCard());
                        }
                    } catch (Throwable throwable) {
                        HookBridge.log(5, "control-center component post-bind shape failed", throwable);
                    }
                }
                return out;
            }
            case 10: {
                Object out = chain.proceed();
                try {
                    // Date visibility is updated from the blur settings after the original call.
                    // Failures are logged and do not change the result.
                    HeaderVisibility.updateDate(chain.getThisObject(), HookBridge.settings.blur);
                } catch (Throwable throwable) {
                    HookBridge.log(5, "control-center date visibility update failed", throwable);
                }
                return out;
            }
            case 11: {
                Object out = chain.proceed();
                try {
                    // The original arguments are passed on to the carrier visibility update.
                    HeaderVisibility.updateCarrier(chain.getThisObject(), chain.getArgs().toArray(), HookBridge.settings.blur);
                } catch (Throwable throwable) {
                    HookBridge.log(5, "control-center carrier visibility update failed", throwable);
                }
                return out;
            }
            case 12: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject()) && (!RuntimeGrid.isManaged(chain.getThisObject()) || !HookBridge.settings.blur.isNative())) {
                    HookBridge.attach(chain.getThisObject());
                    BlurParams params = HookBridge.settings.blur;
                    // Unlike mode 8, the spec comes from the receiver's label, and the override
                    // also requires customizesSpans.
                    if (params.enabled && params.customizesSpans()) {
                        String spec = HookBridge.labelOf(0, chain.getThisObject());
                        if (!spec.isEmpty() && BlurUtils.containsSpec(params.spanSpecs, spec)) {
                            int width = params.spanWidth(spec);
                            String key = spec + "=" + width + "x" + params.spanHeight(spec);
                            // A width of 1 still replaces the result but is not logged.
                            if (width != 1 && AppLog.isReady() && HookBridge.loggedSpans.add(key)) {
                                HookBridge.log(4, "control-center shape span applied spec=" + spec + " width=" + width + " height="
                                        + params.spanHeight(spec), null);
                            }
                            out = width;
                        }
                    }
                }
                return out;
            }
            case 13: {
                Object out = chain.proceed();
                if (!HookBridge.isExcluded(chain.getThisObject())) {
                    HookBridge.attach(chain.getThisObject());
                    try {
                        Object[] args = chain.getArgs().toArray();
                        if (args.length >= 2) {
                            // The holder and item arguments get their shape before the view
                            // checks, so the shape is applied even to views that are not attached.
                            HookBridge.applyComponentShape(args[0], args[1]);
                            Field itemViewField = ReflectCache.findField(args[0].getClass(), "itemView");
                            Object itemView = null;
                            if (itemViewField != null) {
                                itemView = itemViewField.get(args[0]);
                            }
                            if (itemView instanceof View) {
                                View view = (View) itemView;
                                // The state is reported as applied only for an attached view while
                                // blur is enabled outside native mode. The report is sent on each
                                // such bind.
                                if (view.getParent() != null && HookBridge.settings.blur.enabled && !HookBridge.settings.blur.isNative()) {
                                    RuntimeGrid.markView(view);
                                    HookBridge.appliedConfig = HookBridge.settings.blur;
                                    HookBridge.reportState(HookBridge.settings.blur, "applied", "native_control_center_bound");
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        HookBridge.log(5, "control-center plugin tile shape failed", throwable);
                        // Any failure in this bind reports the state as degraded, in addition to
                        // the log entry.
                        HookBridge.reportState(HookBridge.settings.blur, "degraded", "native_control_center_bind_failed");
                    }
                }
                return out;
            }
            case 14: {
                HookBridge.distributorOwner = new WeakReference<>(chain.getThisObject());
                HookBridge.captureController(chain.getThisObject());
                try {
                    Object self = chain.getThisObject();
                    Field field = ReflectCache.findField(self.getClass(), "qsListController");
                    // Tiles are refreshed on the receiver's qsListController before the original
                    // notify runs. A missing field passes null to refreshTiles.
                    HookBridge.refreshTiles(field != null ? field.get(self) : null, "MainPanelContentDistributor#notifyChanged");
                    if (!HookBridge.settings.blur.isNative()) {
                        HookBridge.syncDistributor(self);
                    }
                } catch (Throwable throwable) {
                    // A failure in this pre-refresh is logged, and the original call still runs.
                    HookBridge.log(5, "control-center distributor pre-refresh failed", throwable);
                }
                Object out = chain.proceed();
                // The controller is captured again after the original call, and a panel sync is
                // scheduled.
                HookBridge.captureController(chain.getThisObject());
                Context context = HookBridge.contextOf(chain.getThisObject());
                HookBridge.panelSync.schedule(context);
                return out;
            }
            case 15: {
                HookBridge.distributorOwner = new WeakReference<>(chain.getThisObject());
                Object out = chain.proceed();
                // The distributor is synced after the original call, except in native mode.
                if (!HookBridge.settings.blur.isNative()) {
                    HookBridge.syncDistributor(chain.getThisObject());
                }
                return out;
            }
            case 16: {
                if (HookBridge.isExcluded(chain.getThisObject())) {
                    return chain.proceed();
                }
                BlurParams params = HookBridge.settings.blur;
                // In native mode, a receiver not managed by RuntimeGrid has its single Boolean or
                // null argument replaced by FALSE, and this is logged on every such call. Any
                // other argument shape runs the original unchanged.
                if (params.enabled && params.isNative() && !RuntimeGrid.isManaged(chain.getThisObject())) {
                    HookBridge.log(4, "control-center custom plan forcing single panel", null);
                    Object[] args = chain.getArgs().toArray();
                    if (args.length == 1 && (args[0] == null || args[0] instanceof Boolean)) {
                        args[0] = Boolean.FALSE;
                        return chain.proceed(args);
                    }
                }
                return chain.proceed();
            }
            case 17: {
                Object out = chain.proceed();
                BlurParams params = HookBridge.settings.blur;
                if (params.enabled && params.filtersTiles() && out instanceof List) {
                    List<?> specs = (List<?>) out;
                    ArrayList<?> visible = BlurUtils.filterVisible(new ArrayList<>(specs), params, new SpecMapper(5));
                    if (AppLog.isReady() && HookBridge.tileFilterLogged.compareAndSet(false, true)) {
                        HookBridge.log(4, "control-center plugin compact specs source=" + specs.size() + " visible="
                                + visible.size(), null);
                    }
                    out = visible;
                }
                return out;
            }
            case 18: {
                Object out = chain.proceed();
                HookBridge.attach(chain.getThisObject());
                BlurParams params = HookBridge.settings.blur;
                // Outside native mode the selected pair is cleared and the result is left as the
                // original returned it.
                if (params.enabled && params.isNative()) {
                    Object self = chain.getThisObject();
                    ThreadLocal guard = HookBridge.reentryGuard;
                    ArrayList<String> hostSpecs = null;
                    try {
                        Field hostField = ReflectCache.findField(self.getClass(), "host");
                        Object host = hostField == null ? null : hostField.get(self);
                        if (host == null) {
                            // When there is no host field, this falls back to the host that mode
                            // 21 stored weakly. That reference may already be cleared.
                            host = HookBridge.qsHostOwner.get();
                        }
                        if (host != null) {
                            // getSpecs is tried before getTiles. The first getter that yields at
                            // least one non-empty label wins, and the loop breaks.
                            for (String name : new String[]{"getSpecs", "getTiles"}) {
                                Method getter = ReflectCache.findMethod(host.getClass(), name, new Class[0], true);
                                if (getter == null) {
                                    continue;
                                }
                                try {
                                    // The guard marks the host call so the host hooks leave its result untouched.
                                    Boolean previous = (Boolean) guard.get();
                                    Object result;
                                    try {
                                        guard.set(Boolean.TRUE);
                                        result = getter.invoke(host);
                                    } finally {
                                        // The previous value is restored afterwards, or the entry
                                        // removed when there was none, so a nested call keeps its
                                        // outer marker.
                                        if (previous == null) {
                                            guard.remove();
                                        } else {
                                            guard.set(previous);
                                        }
                                    }
                                    if (result instanceof Collection) {
                                        Collection<?> collection = (Collection<?>) result;
                                        if (!collection.isEmpty()) {
                                            ArrayList<String> found = new ArrayList<>();
                                            for (Object entry : collection) {
                                                String spec = HookBridge.labelOf(0, entry);
                                                if (!spec.isEmpty()) {
                                                    found.add(spec);
                                                }
                                            }
                                            if (!found.isEmpty()) {
                                                hostSpecs = found;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    // A failing getter is logged and the loop moves on to the next
                                    // name.
                                    HookBridge.log(5, "control-center compact pair " + name + " unavailable", throwable);
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        HookBridge.log(5, "control-center compact pair host read failed", throwable);
                        // A failure reading the host discards any specs found, so no pair is
                        // selected.
                        hostSpecs = null;
                    }
                    PageEntry pair = null;
                    if (params.enabled && hostSpecs != null && params.isNative()) {
                        pair = BlurUtils.pickCompactPair(params);
                        if (pair != null) {
                            String second = pair.second;
                            String first = pair.first;
                            // The pair is kept only if neither member is hidden and both
                            // normalized names appear among the host's specs. For example, host
                            // specs A, B and C normalize to include a and b, so the pair (a, b) is
                            // kept, but it is dropped if b is hidden.
                            if (!params.isHidden(first) && !params.isHidden(second)) {
                                HashSet<String> present = new HashSet<>();
                                for (String spec : hostSpecs) {
                                    present.add(BlurUtils.normalize(spec));
                                }
                                if (!present.contains(first) || !present.contains(second)) {
                                    pair = null;
                                }
                            } else {
                                pair = null;
                            }
                        }
                    }
                    // The selection, or null, is stored for mode 19 to verify against the records
                    // later.
                    HookBridge.selectedCompactPair = pair;
                    if (pair != null) {
                        if (AppLog.isReady() && HookBridge.loggedKeys.add("compact-pair:" + pair.id)) {
                            HookBridge.log(4, "control-center compact pair selected first=" + pair.first + " second=" + pair.second, null);
                        }
                        // When a pair is selected, the result becomes a two-element list of the
                        // pair's names in place of the original value.
                        out = Arrays.asList(new String[]{pair.first, pair.second});
                    }
                } else {
                    HookBridge.selectedCompactPair = null;
                }
                return out;
            }
            case 19:
                return verifyCompactPair(chain);
            case 20: {
                Object out = chain.proceed();
                try {
                    SoundPolicySampler sampler = HookBridge.soundPolicySampler;
                    Object self = chain.getThisObject();
                    sampler.sample(HookBridge.settings.soundPolicy, self);
                } catch (RuntimeException | LinkageError throwable) {
                    HookBridge.log(5, "status-bar sound policy sample failed", throwable);
                }
                return out;
            }
            case 21:
                // The host is stored weakly here so that mode 18 can fall back to it.
                HookBridge.qsHostOwner = new WeakReference<>(chain.getThisObject());
                HookBridge.attach(chain.getThisObject());
                return HookBridge.filterHostTiles(chain.proceed(), "MiuiQSHost#getTiles");
            case 22:
                HookBridge.attach(chain.getThisObject());
                // The specs result is filtered like the tiles result in mode 21, but no host owner
                // is stored.
                return HookBridge.filterHostTiles(chain.proceed(), "MiuiQSHost#getSpecs");
            case 23:
                return updateStatusClock(chain);
            case 24: {
                // The cast assumes the original returns a String. Any other type throws
                // ClassCastException.
                String label = (String) chain.proceed();
                Object self = chain.getThisObject();
                // The raw label is stored under a lock on the map, keyed by the receiver. The
                // caller receives the formatted label.
                synchronized (HookBridge.rawLabels) {
                    HookBridge.rawLabels.put(self, label);
                }
                return LabelFormatter.format(label, HookBridge.settings.labelRules);
            }
            case 25:
                return filterCurrentTiles(chain);
            case 26:
                return customizePanel(chain);
            case 27:
                return registerBeforeProceed(chain);
            case 28:
                return registerFromContext(chain);
            default: {
                Object out = chain.proceed();
                // The result is registered only when it is a ClassLoader. Any other result is
                // returned unchanged.
                if (out instanceof ClassLoader) {
                    HookBridge.registerLoader(chain.getThisObject(), (ClassLoader) out);
                }
                return out;
            }
        }
    }
}
