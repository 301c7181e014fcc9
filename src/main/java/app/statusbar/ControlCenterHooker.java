/*
 * Routes every intercepted call through one switch on the instance's kind, so one hooker class
 * serves many hooked methods: the control-center grid, the quick-settings host, tile adapters, the
 * status clock and class-loader lookups. Most branches run the original first. They then read
 * shared static state in ControlCenterHooks, such as config.blurSettings, settings, weak
 * references, caches and once-only log keys, and return either the original result or a
 * replacement. Compact pairs need a set order of calls: kind 11 chooses and stores
 * selectedCompactPair, and kind 12 later checks it against the owner's qsRecords before marking it
 * active. Failures in the extra work are mostly caught and logged, and the original result is
 * returned.
 */
package app.statusbar;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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

/** Hooks for the control-center grid; {@code kind} selects which hooked method is handled. */
public final class ControlCenterHooker implements XposedInterface.Hooker {
    /**
     * Each instance handles exactly one hooked method, and any value other than 0 to 7 and 9 to 22
     * goes to the span-returning default branch.
     */
    public final int kind;

    /**
     * The kind is fixed at construction, so every hooked method needs its own instance with its
     * own number.
     */
    public ControlCenterHooker(int kind) { this.kind = kind; }

    // Kinds 9 to 22 and their helpers below come from the other version's ControlCenterHooker
    // (its modes 16 to 28 and its default branch).

    /**
     * Runs after the original method. It then checks that the records now held by the owner start
     * with the pair chosen in kind 11. A failure is logged, and the original result is still
     * returned.
     */
    private Object verifyCompactPair(XposedInterface.Chain chain) {
        // The original runs first, so the qsRecords read below already hold what that call
        // produced.
        Object out = chain.proceed();
        Object self = chain.getThisObject();
        // The owner is stored weakly and is recorded before any check, even when verification
        // later fails.
        ControlCenterHooks.compactPairRecordsOwner = new WeakReference<>(self);
        TileSpec pair = ControlCenterHooks.selectedCompactPair;
        // Cleared before checking, so a missing field, a short list, a mismatch or an exception
        // all leave no pair active.
        ControlCenterHooks.activeCompactPair = null;
        try {
            Field field = ReflectUtils.findField(self.getClass(), "qsRecords");
            Object records = field == null ? null : field.get(self);
            if (records instanceof List) {
                List<?> list = (List<?>) records;
                // With fewer than two records no pair can match, and activeCompactPair stays null.
                if (list.size() >= 2) {
                    String first = ControlCenterHooks.labelOf(0, list.get(0));
                    String second = ControlCenterHooks.labelOf(0, list.get(1));
                    // The labels are normalized before comparing, so `pair.spec` and
                    // `pair.pairSpec` must already be in normalized form. Kind 11 relies on
                    // the same form when it checks the host specs.
                    if (pair != null && pair.spec.equals(FusionConfigUtils.normalize(first))
                            && pair.pairSpec.equals(FusionConfigUtils.normalize(second))) {
                        ControlCenterHooks.activeCompactPair = pair;
                        // The pair's width field carries the direction here: 1 logs HORIZONTAL, 2
                        // logs VERTICAL, and any other value logs null.
                        int direction = pair.width;
                        String directionName = direction == 1 ? "HORIZONTAL" : direction == 2 ? "VERTICAL" : "null";
                        ControlCenterHooks.log(4, "control-center compact pair active first=" + pair.spec + " second=" + pair.pairSpec
                                + " direction=" + directionName + " size=" + pair.span + "x" + pair.rowSpan, null);
                        // A task of type 1 is posted to the main handler for the refresh target,
                        // but only while that weakly held target is still reachable.
                        Object target = ControlCenterHooks.compactPairRefreshTarget.get();
                        if (target != null) {
                            ControlCenterHooks.mainHandler.post(new ControlCenterTask(1, target));
                            return out;
                        }
                    }
                }
            }
            return out;
        } catch (Throwable throwable) {
            ControlCenterHooks.log(5, "control-center compact pair verification failed", throwable);
            return out;
        }
    }

    /**
     * Styles a text view after the original update. A view that ClockStyler recognizes as the
     * status clock is bound to StatusClock. Otherwise a view whose id name is clock gets
     * ClockStyler.apply. A view that matches both takes only the first path, and a view that is
     * not a TextView is left alone.
     */
    private Object updateStatusClock(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        try {
            Object self = chain.getThisObject();
            if (self instanceof TextView) {
                TextView view = (TextView) self;
                if (ClockStyler.isStatusClock(view)) {
                    // Settings are loaded from this view's context before
                    // ControlCenterHooks.settings is read on the next line.
                    ControlCenterHooks.loadSettings(view.getContext());
                    StatusClock.bindView(view, ControlCenterHooks.settings);
                    ControlCenterHooks.markStatusClockStyled();
                    return out;
                }
            }
            Object other = chain.getThisObject();
            if (other instanceof TextView) {
                TextView view = (TextView) other;
                if (ControlCenterHooks.hasIdName(view, "clock")) {
                    ControlCenterHooks.loadSettings(view.getContext());
                    ClockStyler.apply(view, ControlCenterHooks.settings);
                    ControlCenterHooks.markClockStyled();
                }
            }
            return out;
        } catch (Throwable throwable) {
            ControlCenterHooks.log(5, "status clock update failed", throwable);
            return out;
        }
    }

    /**
     * Applies the grid before the original runs. When blur is enabled and tiles are filtered, a
     * List result is then replaced by a filtered copy, and any other result, or disabled
     * filtering, passes through unchanged.
     */
    private Object filterCurrentTiles(XposedInterface.Chain chain) {
        ControlCenterHooks.applyGrid(chain.getThisObject());
        Object out = chain.proceed();
        BlurSettings params = ControlCenterHooks.config.blurSettings;
        if (params.enabled && params.filtersTiles() && out instanceof List) {
            List<?> tiles = (List<?>) out;
            // The source list is copied into a new ArrayList, so filtering never works on the list
            // object the original returned.
            ArrayList<?> visible = FusionConfigUtils.filterVisible(new ArrayList<>(tiles), params, new SpecMapper(5));
            // The shared flag makes this log appear once per process. It covers this hook and kind
            // 10 together, and an empty source list never uses up the flag.
            if (!tiles.isEmpty() && ControlCenterHooks.tileFilterLogged.compareAndSet(false, true)) {
                ControlCenterHooks.log(4, "control-center current tiles overlay applied source=" + tiles.size() + " visible="
                        + visible.size() + " specs=" + ControlCenterHooks.describeSpecs(visible), null);
            }
            return visible;
        }
        return out;
    }

    /**
     * After the original, switches a ViewGroup panel to the configured column count and turns off
     * child and padding clipping, saving the values first seen. When blur or panel styling is off,
     * restorePanels runs instead. A this that is not a ViewGroup passes through untouched.
     */
    private Object customizePanel(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        Object self = chain.getThisObject();
        if (self instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) self;
            BlurSettings params = ControlCenterHooks.config.blurSettings;
            if (params.enabled && params.stylesPanel()) {
                try {
                    // setMaxColumns is tried before setNumColumns. With neither present the column
                    // step is skipped, but the clipping and style steps still run.
                    Method setColumns = ReflectUtils.findMethodExact(self.getClass(), "setMaxColumns", new Class[]{int.class}, true);
                    if (setColumns == null) {
                        setColumns = ReflectUtils.findMethodExact(self.getClass(), "setNumColumns", new Class[]{int.class}, true);
                    }
                    if (setColumns != null) {
                        // The stored count is read from mMaxColumns and then from mNumColumns, in
                        // the same order as the setters, and only a positive value is kept.
                        Integer original = ControlCenterHooks.readIntField((View) self, "mMaxColumns");
                        if (original == null) {
                            original = ControlCenterHooks.readIntField((View) self, "mNumColumns");
                        }
                        if (original != null && original > 0) {
                            // putIfAbsent keeps the count from the first visit, so a later call,
                            // made after columns were already changed, cannot overwrite it with
                            // the modified count.
                            ControlCenterHooks.originalColumns.putIfAbsent(group, original);
                        }
                        setColumns.invoke(self, params.columns);
                    }
                    // Remember the clipping flags so they can be restored later.
                    ControlCenterHooks.originalClipping.putIfAbsent(group, new boolean[]{group.getClipChildren(), group.getClipToPadding()});
                    // Clipping is turned off only after the flags are saved; in the other order,
                    // false would be saved as the original.
                    group.setClipChildren(false);
                    group.setClipToPadding(false);
                    ControlCenterHooks.applyPanelStyle(group, params);
                    return out;
                } catch (Throwable throwable) {
                    ControlCenterHooks.log(5, "control-center visual customization failed", throwable);
                    return out;
                }
            }
            // Reached only when blur or panel styling is off, and never after an exception in the
            // styling path.
            ControlCenterHooks.restorePanels();
        }
        return out;
    }

    /**
     * Registers the owner before the original runs and passes no class loader.
     */
    private Object registerBeforeProceed(XposedInterface.Chain chain) {
        ControlCenterHooks.registerLoader(chain.getThisObject(), null);
        return chain.proceed();
    }

    private Object registerFromContext(XposedInterface.Chain chain) {
        Object out = chain.proceed();
        // Uses the class loader of a Context result; for any other result, null is registered as
        // the loader.
        ClassLoader loader = out instanceof Context ? ((Context) out).getClassLoader() : null;
        ControlCenterHooks.registerLoader(chain.getThisObject(), loader);
        return out;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        // Each case returns the original result, a value derived after proceeding, or the result
        // of proceeding with rewritten arguments.
        switch (kind) {
            case 0: {
                Object result = chain.proceed();
                if (ControlCenterHooks.shouldSkip(chain.getThisObject())) return result;
                BlurSettings s = ControlCenterHooks.config.blurSettings;
                // The original is kept when blur is off, the stock layout is active, or tileSize
                // is not positive; for example, tileSize 0 returns the original value.
                if (!s.enabled || s.isStockLayout() || s.tileSize <= 0) return result;
                Object thiz = chain.getThisObject();
                if (thiz instanceof View) {
                    // The resolved size is converted to float before boxing, so the returned
                    // object is a Float.
                    return (float) ControlCenterHooks.resolveSize((View) thiz, s.tileSize);
                }
                return result;
            }
            case 1: {
                // Pass-through: the original result is returned unchanged.
                return chain.proceed();
            }
            case 2: {
                BlurSettings s = ControlCenterHooks.config.blurSettings;
                Object[] args = chain.getArgs().toArray();
                // The argument is rewritten only when columns differ from 4 or the stock layout is
                // active, and only for a single Integer argument. For example, 4 columns with a
                // non-stock layout proceeds with the original value.
                if (s.enabled
                        && (s.columns != 4 || s.isStockLayout())
                        && args.length == 1 && args[0] instanceof Integer
                        && !ControlCenterHooks.shouldSkip(chain.getThisObject())) {
                    Object thiz = chain.getThisObject();
                    args[0] = ControlCenterHooks.resolveSpanCount((int) args[0], thiz);
                }
                // Proceeds with the copied array, which holds the original arguments when no
                // rewrite happened.
                return chain.proceed(args);
            }
            case 3: {
                Object thiz = chain.getThisObject();
                CacheEntry strongThiz = thiz == null ? null : CacheHolder.getEntry(thiz);
                Object result;
                try {
                    result = chain.proceed();
                    try {
                        ControlCenterHooks.applyGrid(thiz);
                        if (CacheHolder.applyRuntimeGrid(thiz, ControlCenterHooks.config.blurSettings,
                                thiz.getClass().getClassLoader())) {
                            // loggedKeys.add returns true only on first insertion, so the
                            // active-grid message is logged once per process.
                            if (ControlCenterHooks.loggedKeys.add("runtime-grid-active")) {
                                ControlCenterHooks.log(Log.INFO, "control-center runtime grid active", null);
                            }
                        }
                    } catch (Throwable t) {
                        // Any failure while applying marks the runtime grid disabled for this
                        // object, and the original result is still returned.
                        CacheHolder.setDisabled(thiz, true);
                        ControlCenterHooks.log(Log.WARN, "control-center runtime grid unavailable", t);
                    }
                } finally {
                    // keeps the cache entry alive until the hooked call has finished
                    Reference.reachabilityFence(strongThiz);
                }
                return result;
            }
            case 4: {
                Object result = chain.proceed();
                Object thiz = chain.getThisObject();
                if (thiz == null || ControlCenterHooks.shouldSkip(thiz)) return result;
                // Under the stock layout, an object already driven by the runtime grid is left to
                // that grid.
                if (CacheHolder.isRuntimeGrid(thiz)
                        && ControlCenterHooks.config.blurSettings.isStockLayout()) {
                    return result;
                }
                BlurSettings s = ControlCenterHooks.config.blurSettings;
                // Nothing changes in the plain case of 4 columns, no custom spans and a non-stock
                // layout.
                if (!s.enabled || (s.columns == 4 && !s.hasCustomSpans() && !s.isStockLayout())) return result;
                try {
                    // One span count, derived from the configured columns, is written to the int
                    // span field and to the layout manager's setSpanCount, and the layout is then
                    // invalidated. A missing field or method skips only that step.
                    int span = ControlCenterHooks.resolveSpanCount(s.columns, thiz);
                    java.lang.reflect.Field spanField = ReflectUtils.findField(thiz.getClass(), "span");
                    if (spanField != null && spanField.getType() == int.class) {
                        spanField.setInt(thiz, span);
                    }
                    java.lang.reflect.Field layoutField = ReflectUtils.findField(thiz.getClass(), "layoutManager");
                    Object layoutManager = layoutField == null ? null : layoutField.get(thiz);
                    Method setSpanCount = layoutManager == null
                            ? null
                            : ReflectUtils.findMethodExact(layoutManager.getClass(), "setSpanCount",
                            new Class<?>[]{int.class}, true);
                    if (setSpanCount != null) {
                        setSpanCount.invoke(layoutManager, span);
                    }
                    ControlCenterHooks.invalidateLayout(thiz, layoutManager, false);
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN, "control-center plugin grid refresh failed", t);
                }
                return result;
            }
            case 5: {
                // The controller is held weakly and prepared before the original distributes
                // tiles; the grid, the trace and the tile observer run afterwards.
                ControlCenterHooks.listControllerRef =
                        new WeakReference<>(chain.getThisObject());
                ControlCenterHooks.prepareController(chain.getThisObject());
                Object result = chain.proceed();
                ControlCenterHooks.applyGrid(chain.getThisObject());
                ControlCenterHooks.traceLayout(chain.getThisObject(),
                        "QSListController#distributeTiles");
                Context ctx = ControlCenterHooks.getContext(chain.getThisObject());
                ControlCenterHooks.tileObserver.update(ctx);
                return result;
            }
            case 6: {
                Object result = chain.proceed();
                if (!ControlCenterHooks.shouldSkip(chain.getThisObject())) {
                    BlurSettings s = ControlCenterHooks.config.blurSettings;
                    if (s.enabled && (s.columns != 4 || s.hasCustomSpans() || s.isStockLayout())) {
                        try {
                            // A separate once-only flag means the success message appears only the
                            // first time invalidateLayout returns true.
                            if (ControlCenterHooks.invalidateLayout(chain.getThisObject(), null, false)
                                    && ControlCenterHooks.adapterRefreshLogged.compareAndSet(false, true)) {
                                ControlCenterHooks.log(Log.INFO,
                                        "control-center adapter notifyChanged completed; layout caches invalidated", null);
                            }
                        } catch (Throwable t) {
                            ControlCenterHooks.log(Log.WARN,
                                    "control-center adapter post-refresh failed", t);
                        }
                    }
                }
                return result;
            }
            case 7: {
                Object result = chain.proceed();
                if (ControlCenterHooks.shouldSkip(chain.getThisObject())) return result;
                Object[] ca = chain.getArgs().toArray();
                // Binding needs at least two arguments with an Integer second; otherwise the
                // original result is returned untouched.
                if (ca.length < 2 || !(ca[1] instanceof Integer)) return result;
                try {
                    // The first argument must expose a tile getter and an itemView field; if
                    // either is missing, tile or iv stays null and binding is skipped.
                    Method mi = ReflectUtils.findMethodExact(ca[0].getClass(), "getItem$miui_controlcenter_release",
                            new Class<?>[0], true);
                    Object tile = mi == null ? null : mi.invoke(ca[0]);
                    Field vf = ReflectUtils.findField(ca[0].getClass(), "itemView");
                    Object iv = vf == null ? null : vf.get(ca[0]);
                    if (iv instanceof View) {
                        View v = (View) iv;
                        if (tile != null) {
                            // The view is reset for every holder that yields a tile, even when no
                            // spec is found afterwards.
                            CacheHolder.resetView(v);
                            String spec = ControlCenterHooks.resolveSpec(0, tile);
                            // When no spec resolves from the tile, one is derived from its class
                            // name; if both are empty, styling and caching are skipped.
                            if (spec.isEmpty()) {
                                spec = FusionConfigUtils.specForClass(tile.getClass().getName());
                            }
                            if (!spec.isEmpty()) {
                                ViewUtils.applyStyle(v, ControlCenterHooks.config.blurSettings);
                                ControlCenterHooks.viewSpecs.put(v, spec);
                                Integer tileSpan = ControlCenterHooks.originalSpans.get(tile);
                                // The view's span is the tile's recorded original span, floored at
                                // 1, or the spec's default span when none was recorded; a recorded
                                // 0 would become 1.
                                ControlCenterHooks.viewSpans.put(v, tileSpan == null
                                        ? FusionConfigUtils.defaultSpan(spec)
                                        : Math.max(1, tileSpan));
                                if (ControlCenterHooks.loggedKeys.add("bind:" + spec)) {
                                    ControlCenterHooks.log(Log.INFO,
                                            "control-center component bound spec=" + spec
                                                    + " view=" + v.getClass().getName(),
                                            null);
                                }
                                // Card specs also get special binding with both the holder and the
                                // tile.
                                if (FusionConfigUtils.isCardSpec(spec)) {
                                    ControlCenterHooks.bindSpecialTile(ca[0], tile);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    ControlCenterHooks.log(Log.WARN,
                            "control-center component bind failed", t);
                }
                return result;
            }
            case 9: {
                if (ControlCenterHooks.shouldSkip(chain.getThisObject())) {
                    return chain.proceed();
                }
                BlurSettings params = ControlCenterHooks.config.blurSettings;
                // With blur on, the stock layout active and no runtime grid, a single Boolean or
                // null argument is forced to false. Any other argument shape proceeds unchanged,
                // although the message is still logged.
                if (params.enabled && params.isStockLayout() && !CacheHolder.isRuntimeGrid(chain.getThisObject())) {
                    ControlCenterHooks.log(4, "control-center custom plan forcing single panel", null);
                    Object[] args = chain.getArgs().toArray();
                    if (args.length == 1 && (args[0] == null || args[0] instanceof Boolean)) {
                        args[0] = Boolean.FALSE;
                        return chain.proceed(args);
                    }
                }
                return chain.proceed();
            }
            case 10: {
                Object out = chain.proceed();
                BlurSettings params = ControlCenterHooks.config.blurSettings;
                // This is the same filtering as kind 18 applied to the spec list result, but it
                // does not apply the grid first, and it takes the log flag even when the list is
                // empty.
                if (params.enabled && params.filtersTiles() && out instanceof List) {
                    List<?> specs = (List<?>) out;
                    ArrayList<?> visible = FusionConfigUtils.filterVisible(new ArrayList<>(specs), params, new SpecMapper(5));
                    // This flag is the same one kind 18 uses, so only the first of the two
                    // messages is ever logged.
                    if (ControlCenterHooks.tileFilterLogged.compareAndSet(false, true)) {
                        ControlCenterHooks.log(4, "control-center plugin compact specs source=" + specs.size() + " visible="
                                + visible.size(), null);
                    }
                    out = visible;
                }
                return out;
            }
            case 11: {
                // The original runs and the grid is applied. Under the stock layout with blur on,
                // the result may then be replaced by a two-element list of the chosen compact
                // pair's specs.
                Object out = chain.proceed();
                ControlCenterHooks.applyGrid(chain.getThisObject());
                BlurSettings params = ControlCenterHooks.config.blurSettings;
                if (params.enabled && params.isStockLayout()) {
                    Object self = chain.getThisObject();
                    ThreadLocal guard = ControlCenterHooks.reentryGuard;
                    ArrayList<String> hostSpecs = null;
                    try {
                        Field hostField = ReflectUtils.findField(self.getClass(), "host");
                        Object host = hostField == null ? null : hostField.get(self);
                        if (host == null) {
                            // When the owner has no `host` field value, the host last seen by kind
                            // 14 is used.
                            host = ControlCenterHooks.qsHostOwner.get();
                        }
                        if (host != null) {
                            // getSpecs is tried before getTiles. The first getter that returns a
                            // collection with at least one non-empty label wins, and a failing
                            // getter is logged without stopping the next.
                            for (String name : new String[]{"getSpecs", "getTiles"}) {
                                Method getter = ReflectUtils.findMethodExact(host.getClass(), name, new Class[0], true);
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
                                        // The guard is restored to its earlier value, or removed
                                        // if it was unset, so a nested call keeps the outer state.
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
                                                String spec = ControlCenterHooks.labelOf(0, entry);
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
                                    ControlCenterHooks.log(5, "control-center compact pair " + name + " unavailable", throwable);
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        ControlCenterHooks.log(5, "control-center compact pair host read failed", throwable);
                        // An outer failure discards any specs already found, so no pair is chosen.
                        hostSpecs = null;
                    }
                    TileSpec pair = null;
                    // Enabled and stock layout already hold in this branch; what this adds is that
                    // host specs were found.
                    if (params.enabled && hostSpecs != null && params.isStockLayout()) {
                        pair = FusionConfigUtils.pickCompactPair(params);
                        if (pair != null) {
                            String second = pair.pairSpec;
                            String first = pair.spec;
                            // A pair is dropped when either spec is hidden or missing from the
                            // normalized host specs. For example, host specs A and B with pair A/C
                            // gives null, because C is absent.
                            if (!params.isHidden(first) && !params.isHidden(second)) {
                                HashSet<String> present = new HashSet<>();
                                for (String spec : hostSpecs) {
                                    // Host specs are normalized before lookup, while pair.spec and
                                    // pair.pairSpec are looked up as they are.
                                    present.add(FusionConfigUtils.normalize(spec));
                                }
                                if (!present.contains(first) || !present.contains(second)) {
                                    pair = null;
                                }
                            } else {
                                pair = null;
                            }
                        }
                    }
                    // Always written, even as null. Kind 12 then deactivates a pair that is no
                    // longer valid.
                    ControlCenterHooks.selectedCompactPair = pair;
                    if (pair != null) {
                        // The selection is logged once per pair key.
                        if (ControlCenterHooks.loggedKeys.add("compact-pair:" + pair.key)) {
                            ControlCenterHooks.log(4, "control-center compact pair selected first=" + pair.spec + " second=" + pair.pairSpec, null);
                        }
                        // The replacement is a fixed-size list with the first spec before the
                        // second, the order kind 12 compares against the first two records.
                        out = Arrays.asList(new String[]{pair.spec, pair.pairSpec});
                    }
                } else {
                    // When blur is off or the plan is not native, the selection is cleared, so
                    // kind 12 never activates a stale pair.
                    ControlCenterHooks.selectedCompactPair = null;
                }
                return out;
            }
            case 12:
                return verifyCompactPair(chain);
            case 13: {
                Object out = chain.proceed();
                try {
                    // Only RuntimeException and LinkageError are caught; any other error from
                    // sampling propagates after the original has already run.
                    SoundPolicySampler sampler = ControlCenterHooks.soundPolicySampler;
                    Object self = chain.getThisObject();
                    sampler.sample(ControlCenterHooks.settings.debugLogging, self);
                } catch (RuntimeException | LinkageError throwable) {
                    ControlCenterHooks.log(5, "status-bar sound policy sample failed", throwable);
                }
                return out;
            }
            case 14:
                // Kept weakly, as a fallback host for kind 11.
                ControlCenterHooks.qsHostOwner = new WeakReference<>(chain.getThisObject());
                ControlCenterHooks.applyGrid(chain.getThisObject());
                // The grid is applied before proceeding, and filterHostTiles gets the original
                // result along with a label naming its source.
                return ControlCenterHooks.filterHostTiles(chain.proceed(), "MiuiQSHost#getTiles");
            case 15:
                // The same as kind 14, except that the host owner is not recorded.
                ControlCenterHooks.applyGrid(chain.getThisObject());
                return ControlCenterHooks.filterHostTiles(chain.proceed(), "MiuiQSHost#getSpecs");
            case 16:
                return updateStatusClock(chain);
            case 17: {
                String label = (String) chain.proceed();
                Object self = chain.getThisObject();
                // The unformatted label is stored under the owner, inside a lock on the shared
                // map, before the formatted label is returned.
                synchronized (ControlCenterHooks.rawLabels) {
                    ControlCenterHooks.rawLabels.put(self, label);
                }
                return LabelFormatter.format(label, ControlCenterHooks.settings);
            }
            case 18:
                return filterCurrentTiles(chain);
            case 19:
                return customizePanel(chain);
            case 20:
                return registerBeforeProceed(chain);
            case 21:
                return registerFromContext(chain);
            case 22: {
                Object out = chain.proceed();
                // Only a ClassLoader result is registered; any other result is returned without
                // registration.
                if (out instanceof ClassLoader) {
                    ControlCenterHooks.registerLoader(chain.getThisObject(), (ClassLoader) out);
                }
                return out;
            }
            default: {
                // this is read before proceeding, and under the same skip rules as kind 4 the
                // original result is returned untouched.
                Object thiz = chain.getThisObject();
                Object result = chain.proceed();
                if (ControlCenterHooks.shouldSkip(thiz)
                        || (CacheHolder.isRuntimeGrid(thiz)
                        && ControlCenterHooks.config.blurSettings.isStockLayout())) {
                    return result;
                }
                ControlCenterHooks.applyGrid(thiz);
                String target = FusionConfigUtils.specForClass(thiz.getClass().getName());
                // A positive original span is recorded per tile whose class maps to a spec, and
                // kind 7 later reads it as the view's span.
                if (!target.isEmpty() && result instanceof Number) {
                    int original = ((Number) result).intValue();
                    if (original > 0) {
                        ControlCenterHooks.originalSpans.put(thiz, original);
                    }
                }
                BlurSettings s = ControlCenterHooks.config.blurSettings;
                // The qs-card span takes priority: when getQsCardSpec yields a spec, its span is
                // returned even if blur is off.
                TileSpec spec = "control:qs-card".equals(target) ? ControlCenterHooks.getQsCardSpec() : null;
                if (spec != null) {
                    return spec.span;
                }
                if (!target.isEmpty() && s.enabled
                        && FusionConfigUtils.containsSpec(s.componentSpecs, target)) {
                    // For example, a spec configured as width 2 and height 1 logs once under the
                    // key spec=2x1 and returns 2.
                    int span = s.getWidth(target);
                    String spanKey = target + "=" + span + "x" + s.getHeight(target);
                    if (ControlCenterHooks.appliedSpans.add(spanKey)) {
                        ControlCenterHooks.log(Log.INFO,
                                "control-center component span applied spec=" + target
                                        + " width=" + span + " height=" + s.getHeight(target), null);
                    }
                    return span;
                }
                // Specs that are not configured keep the original result.
                return result;
            }
        }
    }
}
