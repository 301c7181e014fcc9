/*
 * Xposed hooker whose kind picks the behaviour of intercept. With SKIP_CHARGE_DIALOGS off, kind 0
 * lets the call proceed. With it on, kind 0 instead invokes hookMethod statically with the first
 * argument, null and -1, and returns null. Other kinds branch on hookMethod's name and share
 * HookUtils.textOverrides, a weak map from TextView to remembered text. setScore records the first
 * text seen, setNumber removes and restores it, and any other method keeps the record current and
 * substitutes "666" while SCORE_666 is on. Any throwable is rethrown unchecked.
 */
package app.statusbar;

import android.text.TextUtils;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class HookInterceptor2
implements XposedInterface.Hooker {
    public final int kind;
    public final Method hookMethod;

    public HookInterceptor2(int kind, Method method) {
        this.kind = kind;
        this.hookMethod = method;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        try {
            Method method = this.hookMethod;
            switch (this.kind) {
                case 0: {
                    Object result;
                    if (!BatteryPrefUtils.isFeatureEnabled(FeatureToggle.SKIP_CHARGE_DIALOGS)) {
                        result = chain.proceed();
                    } else {
                        method.invoke(null, chain.getArgs().get(0), null, -1);
                        result = null;
                    }
                    return result;
                }
                default: {
                    Object result;
                    if (method.getName().equals("setNumber")) {
                        // Restore the text remembered for this view, if any.
                        Object thisObject = chain.getThisObject();
                        if (thisObject instanceof TextView) {
                            TextView view = (TextView) thisObject;
                            WeakHashMap overrides = HookUtils.textOverrides;
                            String original;
                            synchronized (overrides) {
                                // Removing the entry means a later setScore records the text
                                // afresh.
                                original = (String) overrides.remove(view);
                            }
                            // setText runs before proceed, so the hooked setNumber acts on the
                            // restored text.
                            if (original != null && !TextUtils.equals(view.getText(), original)) {
                                view.setText(original);
                            }
                        }
                        result = chain.proceed();
                    } else {
                        // This is read once per call and used by both the setScore branch and the
                        // text-setting branch.
                        boolean scoreOverride = ConfigRegistry.getConfig().securityCenterItems.contains(FeatureToggle.SCORE_666);
                        if (method.getName().equals("setScore")) {
                            Object thisObject = chain.getThisObject();
                            TextView view;
                            if (thisObject instanceof TextView) {
                                view = (TextView) thisObject;
                            } else {
                                view = null;
                            }
                            if (view != null) {
                                WeakHashMap overrides = HookUtils.textOverrides;
                                synchronized (overrides) {
                                    // Only the first text is kept, so repeated setScore calls do
                                    // not overwrite the remembered value.
                                    if (!overrides.containsKey(view)) {
                                        overrides.put(view, view.getText().toString());
                                    }
                                }
                            }
                            result = chain.proceed();
                            if (view != null) {
                                // applyTextOverride is called after proceed, with the view's text
                                // as setScore left it.
                                HookUtils.applyTextOverride(view, scoreOverride);
                            }
                        } else {
                            Object thisObject = chain.getThisObject();
                            if (thisObject instanceof TextView) {
                                TextView view = (TextView) thisObject;
                                Object newText = chain.getArgs().get(0);
                                WeakHashMap overrides = HookUtils.textOverrides;
                                boolean tracked;
                                synchronized (overrides) {
                                    tracked = overrides.containsKey(view);
                                    if (tracked) {
                                        // A null argument is stored as an empty string. Untracked
                                        // views are never added here.
                                        overrides.put(view, newText == null ? "" : newText.toString());
                                    }
                                }
                                // Tracked views show "666" instead of the new text while the option is on.
                                if (tracked && scoreOverride) {
                                    Object[] args = chain.getArgs().toArray();
                                    // Only the first argument is replaced, in a copy of the
                                    // arguments; the rest pass through unchanged.
                                    args[0] = "666";
                                    result = chain.proceed(args);
                                } else {
                                    result = chain.proceed();
                                }
                            } else {
                                result = chain.proceed();
                            }
                        }
                    }
                    return result;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
