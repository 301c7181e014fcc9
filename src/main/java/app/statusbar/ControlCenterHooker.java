package app.statusbar;

import android.content.Context;
import android.util.Log;
import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Hooks for the control-center grid; {@code kind} selects which hooked method is handled. */
public final class ControlCenterHooker implements XposedInterface.Hooker {
    /**
     * Each instance handles exactly one hooked method, and any value other than 0 to 7 goes to the
     * span-returning default branch.
     */
    public final int kind;

    public ControlCenterHooker(int kind) { this.kind = kind; }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        switch (kind) {
            case 0: {
                // The original always runs first, so the override below replaces its value and
                // never skips its side effects.
                Object result = chain.proceed();
                if (ControlCenterHooks.shouldSkip(chain.getThisObject())) return result;
                BlurSettings s = ControlCenterHooks.config.settings;
                if (!s.enabled || s.isStockLayout() || s.tileSize <= 0) return result;
                Object thiz = chain.getThisObject();
                if (thiz instanceof View) {
                    // Boxed as float, so the hooked method is taken to return a float. Non-View
                    // receivers keep the original value.
                    return (float) ControlCenterHooks.resolveSize((View) thiz, s.tileSize);
                }
                return result;
            }
            case 1: {
                // This kind passes the call through unchanged.
                return chain.proceed();
            }
            case 2: {
                BlurSettings s = ControlCenterHooks.config.settings;
                Object[] args = chain.getArgs().toArray();
                // Four columns on a non-stock layout counts as the default grid, so the argument
                // is left as passed.
                if (s.enabled
                        && (s.columns != 4 || s.isStockLayout())
                        && args.length == 1 && args[0] instanceof Integer
                        && !ControlCenterHooks.shouldSkip(chain.getThisObject())) {
                    Object thiz = chain.getThisObject();
                    // The argument is rewritten before proceeding, so the original method runs
                    // with the resolved span count.
                    args[0] = ControlCenterHooks.resolveSpanCount((int) args[0], thiz);
                }
                return chain.proceed(args);
            }
            case 3: {
                Object thiz = chain.getThisObject();
                // Holding the entry strongly stops it from being collected while the hooked call
                // and the grid update run.
                CacheEntry strongThiz = thiz == null ? null : CacheHolder.getEntry(thiz);
                Object result;
                try {
                    result = chain.proceed();
                    try {
                        ControlCenterHooks.applyGrid(thiz);
                        // The add succeeds only once per key, so this is logged once rather than
                        // on every call.
                        if (CacheHolder.applyRuntimeGrid(thiz, ControlCenterHooks.config.settings,
                                thiz.getClass().getClassLoader())) {
                            if (ControlCenterHooks.loggedKeys.add("runtime-grid-active")) {
                                ControlCenterHooks.log(Log.INFO, "control-center runtime grid active", null);
                            }
                        }
                    } catch (Throwable t) {
                        // The failure is not rethrown. This instance is marked disabled in
                        // CacheHolder, and the original result is still returned.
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
                // A runtime grid on the stock layout is left exactly as the original produced it.
                if (CacheHolder.isRuntimeGrid(thiz)
                        && ControlCenterHooks.config.settings.isStockLayout()) {
                    return result;
                }
                BlurSettings s = ControlCenterHooks.config.settings;
                if (!s.enabled || (s.columns == 4 && !s.hasCustomSpans() && !s.isStockLayout())) return result;
                try {
                    int span = ControlCenterHooks.resolveSpanCount(s.columns, thiz);
                    java.lang.reflect.Field spanField = ReflectCache.findField(thiz.getClass(), "span");
                    // The field is written only when it is exactly a primitive int, so setInt
                    // cannot fail on type.
                    if (spanField != null && spanField.getType() == int.class) {
                        spanField.setInt(thiz, span);
                    }
                    java.lang.reflect.Field layoutField = ReflectCache.findField(thiz.getClass(), "layoutManager");
                    Object layoutManager = layoutField == null ? null : layoutField.get(thiz);
                    // setSpanCount is looked up on the actual layout manager class, so a missing
                    // field or method just skips this step.
                    Method setSpanCount = layoutManager == null
                            ? null
                            : ReflectCache.findMethod(layoutManager.getClass(), "setSpanCount",
                            new Class<?>[]{int.class}, true);
                    if (setSpanCount != null) {
                        setSpanCount.invoke(layoutManager, span);
                    }
                    ControlCenterHooks.invalidateLayout(thiz, layoutManager, false);
                } catch (Throwable t) {
                    // Any reflection failure only logs, and the original result is still returned.
                    ControlCenterHooks.log(Log.WARN, "control-center plugin grid refresh failed", t);
                }
                return result;
            }
            case 5: {
                // A weak reference keeps this hook from holding the controller alive.
                ControlCenterHooks.listControllerRef =
                        new WeakReference<>(chain.getThisObject());
                // Preparation runs before distribution, and the grid is applied after it, so both
                // act on the tiles just distributed.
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
                    BlurSettings s = ControlCenterHooks.config.settings;
                    if (s.enabled && (s.columns != 4 || s.hasCustomSpans() || s.isStockLayout())) {
                        try {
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
                // The second argument must be an Integer, and the first is used as the bound
                // holder.
                if (ca.length < 2 || !(ca[1] instanceof Integer)) return result;
                try {
                    Method mi = ReflectCache.findMethod(ca[0].getClass(), "getItem$miui_controlcenter_release",
                            new Class<?>[0], true);
                    Object tile = mi == null ? null : mi.invoke(ca[0]);
                    Field vf = ReflectCache.findField(ca[0].getClass(), "itemView");
                    Object iv = vf == null ? null : vf.get(ca[0]);
                    if (iv instanceof View) {
                        View v = (View) iv;
                        if (tile != null) {
                            // Reset before restyling, so a recycled view does not keep the spec or
                            // style of its earlier tile.
                            CacheHolder.resetView(v);
                            String spec = ControlCenterHooks.resolveSpec(0, tile);
                            if (spec.isEmpty()) {
                                spec = FusionConfigUtils.specForClass(tile.getClass().getName());
                            }
                            if (!spec.isEmpty()) {
                                ViewUtils.applyStyle(v, ControlCenterHooks.config.settings);
                                ControlCenterHooks.viewSpecs.put(v, spec);
                                Integer tileSpan = ControlCenterHooks.originalSpans.get(tile);
                                // A recorded span is clamped to at least 1, and a tile with no
                                // recorded span uses the spec's default.
                                ControlCenterHooks.viewSpans.put(v, tileSpan == null
                                        ? FusionConfigUtils.defaultSpan(spec)
                                        : Math.max(1, tileSpan));
                                if (ControlCenterHooks.loggedKeys.add("bind:" + spec)) {
                                    ControlCenterHooks.log(Log.INFO,
                                            "control-center component bound spec=" + spec
                                                    + " view=" + v.getClass().getName(),
                                            null);
                                }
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
            default: {
                // The receiver is captured before proceeding and reused for every check after the
                // call.
                Object thiz = chain.getThisObject();
                Object result = chain.proceed();
                if (ControlCenterHooks.shouldSkip(thiz)
                        || (CacheHolder.isRuntimeGrid(thiz)
                        && ControlCenterHooks.config.settings.isStockLayout())) {
                    return result;
                }
                ControlCenterHooks.applyGrid(thiz);
                String target = FusionConfigUtils.specForClass(thiz.getClass().getName());
                if (!target.isEmpty() && result instanceof Number) {
                    int original = ((Number) result).intValue();
                    // Only positive original spans are recorded, so 0 or a negative result never
                    // enters originalSpans.
                    if (original > 0) {
                        ControlCenterHooks.originalSpans.put(thiz, original);
                    }
                }
                BlurSettings s = ControlCenterHooks.config.settings;
                TileSpec spec = "control:qs-card".equals(target) ? ControlCenterHooks.getQsCardSpec() : null;
                if (spec != null) {
                    // The qs-card spec takes precedence over any configured component width.
                    return spec.span;
                }
                if (!target.isEmpty() && s.enabled
                        && FusionConfigUtils.containsSpec(s.componentSpecs, target)) {
                    int span = s.getWidth(target);
                    // For example, width 2 and height 1 give "<spec>=2x1", which is logged once
                    // per distinct combination.
                    String spanKey = target + "=" + span + "x" + s.getHeight(target);
                    if (ControlCenterHooks.appliedSpans.add(spanKey)) {
                        ControlCenterHooks.log(Log.INFO,
                                "control-center component span applied spec=" + target
                                        + " width=" + span + " height=" + s.getHeight(target), null);
                    }
                    return span;
                }
                return result;
            }
        }
    }
}
