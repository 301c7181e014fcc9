/*
 * Hook on a Drawable method that tracks, and can suppress, the backgrounds of one view class. When
 * the drawable is the current background of a targetClass view that is its callback, that view is
 * added to the set shared through state.host. If the background hook is enabled and the state is
 * not running, the original call is skipped for views on display 0 whose typeField is 2 and whose
 * holder's enabledField is false. Every other case proceeds.
 */
package app.hook;

import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;

import app.gesture.GestureLineHook;
import app.statusbar.ControlCenterHooks;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.util.Set;

public final class ViewBackgroundHooker implements XposedInterface.Hooker {
    public final GestureLineHook state;
    public final Class targetClass;
    public final Field holderField;
    public final Field typeField;
    public final Field enabledField;

    public ViewBackgroundHooker(GestureLineHook state, Class targetClass, HookSettings settings, Field holderField, Field typeField, Field enabledField) {
        this.state = state;
        this.targetClass = targetClass;
        this.holderField = holderField;
        this.typeField = typeField;
        this.enabledField = enabledField;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        try {
            Drawable background = (Drawable) chain.getThisObject();
            Drawable.Callback callback = background.getCallback();
            if (callback instanceof View) {
                View view = (View) callback;
                if (this.targetClass.isInstance(view) && view.getBackground() == background) {
                    // The shared set is locked for the add.
                    synchronized ((Set) this.state.host) {
                        ((Set) this.state.host).add(view);
                    }
                    if (ControlCenterHooks.config.backgroundHook && !this.state.running) {
                        Display display = view.getDisplay();
                        Object h = this.holderField.get(view);
                        // A view with no display, or a null holder, always falls through to
                        // proceed.
                        if (display != null && display.getDisplayId() == 0 && this.typeField.getInt(view) == 2
                                && h != null && !this.enabledField.getBoolean(h)) {
                            // Skip the original call for this view
                            return null;
                        }
                    }
                }
            }
            return chain.proceed();
        } catch (Throwable throwable) {
            // Exceptions from the field reads and from proceed reach the caller unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
