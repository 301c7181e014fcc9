/*
 * One hooker class whose behaviour is chosen by kind, with target and extra cast differently in
 * each branch. The branches refresh a cache after the original call, start a background battery
 * and screen-time task, or set a launch system property for one package. Others return a fixed
 * result when a feature is enabled, delegate to another hooker, or set a thread-local pair around
 * the original call. Every branch reads the feature set from ConfigRegistry at call time, so
 * config changes take effect on the next call. Any throwable is rethrown unchanged through
 * rethrow.
 */
package app.statusbar;

import app.hook.RefPair;
import android.content.Context;

import app.state.ArgHolder;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public final class HookInterceptor implements XposedInterface.Hooker {
    public final Object target;
    public final Object extra;
    public final int kind;

    /**
     * Builds the kind-2 hooker: method must return the package name, and holder carries the
     * property state shared by calls.
     */
    public HookInterceptor(Method method, ArgHolder holder) {
        this.kind = 2;
        this.extra = method;
        this.target = holder;
    }

    public HookInterceptor(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        try {
            switch (this.kind) {
                // The original runs first, and its result is returned whatever the checks decide.
                // The method is invoked with no arguments only when the cached state no longer
                // matches the charge-feature toggle.
                case 0: {
                    Class<?> expectedClass = (Class<?>) this.target;
                    Method method = (Method) this.extra;
                    Object result = chain.proceed();
                    Object thisObj = chain.getThisObject();
                    if (expectedClass.isInstance(thisObj)
                            && BatteryPrefUtils.invokeMethod(thisObj, "getContext") != null
                            && BatteryPrefUtils.findField(thisObj, "a").get(thisObj) != null
                            && BatteryPrefUtils.getCache(thisObj).differsFrom(BatteryPrefUtils.isFeatureEnabled(FeatureToggle.CHARGE_FEATURES))) {
                        method.invoke(thisObj, null);
                    }
                    return result;
                }
                case 1: {
                    Class<?> expectedClass = (Class<?>) this.target;
                    ClassLoader classLoader = (ClassLoader) this.extra;
                    Object result = chain.proceed();
                    Object thisObj = chain.getThisObject();
                    if (!expectedClass.isInstance(thisObj)) {
                        return result;
                    }
                    // Preferences are updated and the counter bumped even when both features are
                    // off. The returned generation travels with the task, so each task is tied to
                    // this call's counter value.
                    BatteryPrefUtils.updatePreferences(thisObj);
                    long generation = BatteryPrefUtils.incrementCounter(thisObj);
                    MiscConfig config = ConfigRegistry.getConfig();
                    boolean batteryEnabled = config.securityCenterItems.contains(FeatureToggle.BATTERY_DETAILS);
                    boolean screenEnabled = config.securityCenterItems.contains(FeatureToggle.SCREEN_ON_TIME);

                    Context context = (Context) BatteryPrefUtils.invokeMethod(thisObj, "getContext");
                    Field prefsField = BatteryPrefUtils.findField(thisObj, "c");
                    Object providerObj = prefsField.get(thisObj);
                    // The task goes to the shared executor only when a feature is on and both the
                    // context and the field c value exist; the application context is passed
                    // rather than the hooked object's context.
                    if ((batteryEnabled || screenEnabled) && context != null && providerObj != null) {
                        Context appContext = context.getApplicationContext();
                        int threshold = config.screenOnTimePrecisionMinutes;
                        RefPair holder = new RefPair(thisObj, providerObj, generation, threshold);
                        BatteryPrefUtils.executor.execute(new BatteryInfoTask(
                                batteryEnabled, appContext, classLoader, screenEnabled, threshold, holder));
                    }
                    return result;
                }
                // Takes the lock on the shared state, so concurrent launch calls see and update
                // applied and previousValue together.
                case 2: {
                    Method getPackageName = (Method) this.extra;
                    ArgHolder state = (ArgHolder) this.target;
                    String packageName = (String) getPackageName.invoke(chain.getThisObject(), null);
                    boolean gameBoostEnabled = ConfigRegistry.getConfig()
                            .securityCenterItems.contains(FeatureToggle.GAME_THREE_SECOND_LAUNCH);
                    boolean launching = (Boolean) chain.getArgs().get(0);
                    boolean skipLaunch = false;
                    synchronized (state) {
                        // A non-launch call skips the original only when the property had been
                        // applied, and always restores state.
                        if (!launching) {
                            skipLaunch = state.applied;
                            state.restore();
                        } else if (gameBoostEnabled && "com.tencent.tmgp.sgame".equals(packageName)) {
                            HookContext reflection = (HookContext) state.properties;
                            String key = "debug.game.video.boot";
                            String oldValue = (String) ((Method) reflection.first).invoke(null, key, "");
                            boolean wasApplied = state.applied;
                            skipLaunch = true;
                            // Both parts hold exactly when the old value is not "true", whatever
                            // applied is. For example, with the old value "", the property is
                            // written; with "true", nothing is written, but the original is still
                            // skipped.
                            if ((wasApplied || !"true".equals(oldValue)) && (!state.applied || !"true".equals(oldValue))) {
                                reflection = (HookContext) state.properties;
                                ((Method) reflection.second).invoke(null, key, "true");
                                String applied = (String) ((Method) reflection.first).invoke(null, key, "");
                                // The value is read back after the write. A mismatch throws, which
                                // the outer catch rethrows unchanged, so applied and previousValue
                                // stay as they were.
                                if (!"true".equals(applied)) {
                                    throw new ReflectiveOperationException("game launch property was not applied");
                                }
                                state.previousValue = oldValue;
                                state.applied = true;
                            }
                        } else {
                            state.restore();
                        }
                    }
                    // Checked again outside the lock, so turning the feature off restores state
                    // even on calls that took another branch.
                    if (!ConfigRegistry.getConfig().securityCenterItems.contains(FeatureToggle.GAME_THREE_SECOND_LAUNCH)) {
                        state.restore();
                    }
                    // Returns null without running the original when the launch is taken over or a
                    // previously applied property was just reverted.
                    return skipLaunch ? null : chain.proceed();
                }
                // Returns extra, without calling the original, when any listed feature is enabled.
                // An empty array always proceeds.
                case 3: {
                    FeatureToggle[] features = (FeatureToggle[]) this.target;
                    Object skippedResult = this.extra;
                    MiscConfig config = ConfigRegistry.getConfig();
                    boolean blocked = false;
                    for (FeatureToggle feature : features) {
                        if (config.securityCenterItems.contains(feature)) {
                            blocked = true;
                            break;
                        }
                    }
                    return blocked ? skippedResult : chain.proceed();
                }
                case 4: {
                    FeatureToggle feature = (FeatureToggle) this.target;
                    XposedInterface.Hooker mappedHooker = (XposedInterface.Hooker) this.extra;
                    MiscConfig config = ConfigRegistry.getConfig();
                    return config.securityCenterItems.contains(feature) ? mappedHooker.intercept(chain) : chain.proceed();
                }
                // Acts only when the second argument is TRUE, the object's class-id int field is
                // 1, and its alphaConfig field is non-null; every failed read falls back to the
                // original call.
                default:
                    Object token = this.target;
                    Object policy = this.extra;
                    ThreadLocal bypassState = ReflectionHelper.cache;
                    Object thisObj = chain.getThisObject();
                    List<Object> args = chain.getArgs();
                    if (!Boolean.TRUE.equals(args.get(1))) {
                        return chain.proceed();
                    }
                    int classId = -1;
                    try {
                        classId = ReflectionHelper.findField(thisObj.getClass(), "$r8$classId").getInt(thisObj);
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                    }
                    if (classId != 1) {
                        return chain.proceed();
                    }
                    Object alphaConfig;
                    try {
                        alphaConfig = ReflectionHelper.findField(thisObj.getClass(), "alphaConfig").get(thisObj);
                    } catch (ReflectiveOperationException | RuntimeException ignored) {
                        return chain.proceed();
                    }
                    boolean apply = Boolean.TRUE.equals(args.get(0));
                    // The first argument picks which stored value is paired with alphaConfig:
                    // target when TRUE, extra otherwise.
                    Object value = apply ? token : policy;
                    if (alphaConfig == null) {
                        return chain.proceed();
                    }
                    // The previous pair is saved so nested intercepted calls on one thread restore
                    // the outer pair. When there was none, the finally block removes the entry
                    // instead of leaving a value on the thread.
                    Pair previous = (Pair) bypassState.get();
                    bypassState.set(new Pair(alphaConfig, value));
                    Object result;
                    try {
                        result = chain.proceed();
                    } finally {
                        if (previous == null) {
                            bypassState.remove();
                        } else {
                            bypassState.set(previous);
                        }
                    }
                    return result;
            }
        } catch (Throwable throwable) {
            // Checked exceptions leave unwrapped. Failures from Method.invoke therefore arrive as
            // InvocationTargetException.
            throw rethrow(throwable);
        }
    }

    /** Rethrows any throwable unchanged without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
