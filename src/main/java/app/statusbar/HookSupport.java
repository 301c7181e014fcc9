/*
 * Helpers for hooking host methods through the libxposed API. deoptimizeClasses calls deoptimize
 * on every declared method of the named classes, skipping anything that fails. afterHome and
 * hookTextViewVisibility wrap a hooked call with an undo step before it and a tracking step after
 * it, keeping views in weak maps that are locked on themselves around each access. getFieldChecked
 * and hookVoidMethod refuse host members whose types differ from what is expected.
 */
package app.statusbar;

import android.widget.TextView;
import app.hook.StatusBarUtils;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class HookSupport {
    public static final int[] colorResIds = {2131888324, 2131888326, 2131889670};
    public static final TaskRunnable cache = new TaskRunnable(10);
    public static final WeakHashMap<TextView, VisibilityState> textViewStates = new WeakHashMap<TextView, VisibilityState>();
    public static final WeakHashMap<Object, CardStateBinder> hookedLayouts = new WeakHashMap<Object, CardStateBinder>();

    public static void deoptimizeClasses(FusionModule module, ClassLoader classLoader, String... classNames) {
        for (String className : classNames) {
            try {
                // initialize is false, so loading a class here runs no static initializers.
                Class<?> cls = Class.forName(className, false, classLoader);
                for (Method method : cls.getDeclaredMethods()) {
                    try {
                        ((XposedModule) module).deoptimize(method);
                    } catch (Throwable ignored) {
                        // deoptimize failure is best-effort, not fatal
                    }
                }
            } catch (ReflectiveOperationException ignored) {
                // classes that cannot be found are skipped
            } catch (LinkageError ignored) {
                // classes that fail to link are skipped
            }
        }
    }

    /**
     * The binder left by the previous call on the same target gets restoreOriginal before the
     * original method runs; afterwards readViews supplies views for a fresh binder stored under
     * the target, and applyNow calls showNormalCard at once. If readViews returns null the target
     * keeps no binder, and with fewer than two arguments the key is null, which WeakHashMap
     * accepts.
     */
    public static Object afterHome(XposedInterface.Chain chain, boolean applyNow, ReflectiveViewBinder buttonViews) {
        Object target = chain.getArgs().size() > 1 ? chain.getArgs().get(1) : null;
        CardStateBinder previous;
        synchronized (hookedLayouts) {
            previous = hookedLayouts.remove(target);
        }
        if (previous != null) {
            previous.restoreOriginal(target);
        }
        Object result = chain.proceed();
        ButtonViews targets = buttonViews.readViews(target);
        if (targets != null) {
            CardStateBinder hider = new CardStateBinder(buttonViews, targets);
            synchronized (hookedLayouts) {
                hookedLayouts.put(target, hider);
            }
            if (applyNow) {
                hider.showNormalCard(target);
            }
        }
        return result;
    }

    /**
     * Before the call, a tracked TextView that was hidden is shown again and marked not hidden;
     * after the call, whatever TextView the field then holds gets a new VisibilityState for
     * textIds, replacing any earlier one, and is hidden at once when hideNow is set.
     */
    public static Object hookTextViewVisibility(XposedInterface.Chain chain, Field field, boolean hideNow, int... textIds) {
        TextView oldView;
        TextView newView = null;
        try {
            Object value = field.get(chain.getThisObject());
            oldView = value instanceof TextView ? (TextView) value : null;
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            oldView = null;
        }
        if (oldView != null) {
            synchronized (textViewStates) {
                VisibilityState textButtonState = textViewStates.get(oldView);
                if (textButtonState != null) {
                    // Only a view still INVISIBLE (4) is set VISIBLE (0), so a visibility the host
                    // changed in between is left as it is.
                    if (textButtonState.hidden && oldView.getVisibility() == 4) {
                        oldView.setVisibility(0);
                    }
                    textButtonState.hidden = false;
                }
            }
        }
        Object result = chain.proceed();
        try {
            Object value = field.get(chain.getThisObject());
            if (value instanceof TextView) {
                newView = (TextView) value;
            }
        } catch (ReflectiveOperationException | IllegalArgumentException ignored) {
            // a missing or unreadable field leaves the text view untracked
        }
        if (newView != null) {
            synchronized (textViewStates) {
                VisibilityState matcher = new VisibilityState(textIds);
                textViewStates.put(newView, matcher);
                if (hideNow) {
                    matcher.hideMatchingText(newView);
                }
            }
        }
        return result;
    }

    /**
     * The type must match exactly, so a subclass or supertype also fails, with a message naming
     * the field.
     */
    public static Field getFieldChecked(Class<?> cls, String name, Class<?> expectedType) throws NoSuchFieldException {
        Field f = cls.getDeclaredField(name);
        if (f.getType() != expectedType)
            throw new NoSuchFieldException("host_field_type_changed:" + name);
        f.setAccessible(true);
        return f;
    }

    public static int hookVoidMethod(FusionModule module, Method m, XposedInterface.Hooker hooker) throws NoSuchMethodException {
        // Only methods returning void are hooked.
        if (m.getReturnType() != void.class) {
            throw new NoSuchMethodException("host_return_type_changed");
        }
        // Hooks go through StatusBarUtils.hookSafely under a key built from the method's generic
        // signature.
        return StatusBarUtils.hookSafely(module, m, "home:" + m.toGenericString(), hooker);
    }

    public static boolean isHideHomeWarnings() {
        // The configuration is fetched on each call rather than kept here.
        MiscConfig config = ConfigRegistry.getConfig();
        return config.securityCenterItems.contains(FeatureToggle.HIDE_HOME_WARNINGS);
    }
}
