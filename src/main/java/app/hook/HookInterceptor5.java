/*
 * Intercepts hooked methods through the libxposed chain, with behaviour chosen by type. Type 0
 * replaces the call with a static method call while the charge-dialog preference is on. Other
 * types act on TextView receivers and share PrivacyHooks.textOverrides, a weak map from view to
 * saved text. setScore records the view's original text and then applies an override, setNumber
 * takes the saved text out and puts it back, and any other hooked method keeps the saved text
 * current and may substitute "666".
 */
package app.hook;

import android.text.TextUtils;
import android.widget.TextView;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class HookInterceptor5 implements XposedInterface.Hooker {
    public final Method method;
    public final int type;

    public HookInterceptor5(int type, Method method) {
        this.type = type;
        this.method = method;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        try {
            switch (type) {
                case 0 -> {
                    if (!PreferenceHooks.isEnabled(Feature.SKIP_CHARGE_DIALOGS)) {
                        return chain.proceed();
                    }
                    // The hooked call is skipped entirely. The stored method must be static (null
                    // receiver) and accept the first argument, null and -1, and the hook always
                    // returns null.
                    this.method.invoke(null, chain.getArgs().get(0), null, -1);
                    return null;
                }
                default -> {
                    Object result;
                    if (method.getName().equals("setNumber")) {
                        Object thisObject = chain.getThisObject();
                        TextView troopNumberTv = (thisObject instanceof TextView) ? (TextView) thisObject : null;
                        if (troopNumberTv != null) {
                            WeakHashMap map = PrivacyHooks.textOverrides;
                            String str;
                            synchronized (map) {
                                // Removing the entry ends the override for this view. The saved
                                // text is written back only when it differs from what the view
                                // shows, which avoids a redundant setText.
                                str = (String) map.remove(troopNumberTv);
                            }
                            if (str != null && !TextUtils.equals(troopNumberTv.getText(), str)) {
                                troopNumberTv.setText(str);
                            }
                        }
                        result = chain.proceed();
                    } else {
                        MiscConfig config = SecurityConfigHolder.getConfig();
                        // showScore is true only when the config's securityCenterItems contains
                        // SCORE_666, and it decides below whether the displayed text is replaced.
                        boolean showScore = config.securityCenterItems.contains(Feature.SCORE_666);
                        if (method.getName().equals("setScore")) {
                            Object thisObject = chain.getThisObject();
                            TextView textView = (thisObject instanceof TextView) ? (TextView) thisObject : null;
                            if (textView != null) {
                                WeakHashMap overrides = PrivacyHooks.textOverrides;
                                synchronized (overrides) {
                                    // Only the first setScore stores text, so the saved value
                                    // stays the text from before any override.
                                    if (!overrides.containsKey(textView)) {
                                        overrides.put(textView, textView.getText().toString());
                                    }
                                }
                            }
                            result = chain.proceed();
                            if (textView != null) {
                                PrivacyHooks.applyTextOverride(textView, showScore);
                            }
                        } else {
                            Object thisObject = chain.getThisObject();
                            TextView textView = (thisObject instanceof TextView) ? (TextView) thisObject : null;
                            if (textView != null) {
                                Object arg = chain.getArgs().get(0);
                                WeakHashMap overrides = PrivacyHooks.textOverrides;
                                boolean overridden;
                                synchronized (overrides) {
                                    overridden = overrides.containsKey(textView);
                                    // A view with an entry is under override. The incoming
                                    // argument becomes its new saved text (null is saved as ""),
                                    // so a later restore shows what the app last set.
                                    if (overridden) {
                                        String text = arg == null ? "" : arg.toString();
                                        overrides.put(textView, text);
                                    }
                                }
                                // For example, with an entry present and SCORE_666 enabled, a call
                                // with "87" saves "87" while the view receives "666". If either
                                // condition fails, the original arguments pass through.
                                if (overridden && showScore) {
                                    Object[] array = chain.getArgs().toArray();
                                    array[0] = "666";
                                    result = chain.proceed(array);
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
            // Exceptions from proceed or method.invoke (which wraps the target's exceptions in
            // InvocationTargetException) are rethrown unchanged. rethrow never returns; its return
            // type only lets this be a throw statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the chain without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
