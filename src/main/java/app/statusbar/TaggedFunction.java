/*
 * Acts as a table of small mappers selected by kind. These include field extractors for IconInfo,
 * CacheKey and AppEntry, factories for fresh state objects and collections, and wrappers around a
 * GradientDrawable or a View. Reflective lookups of launcher back-gesture members return an
 * Optional, so a missing or incompatible member yields empty instead of an exception. Kind 28 and
 * every higher kind map an object's runtime class name to a control type.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.function.Function;

// Maps an argument to a value chosen by kind.
public final class TaggedFunction implements java.util.function.Function {
    public final int kind;
    public TaggedFunction(int kind) { this.kind = kind; }
    @Override
    public final Object apply(Object arg) {
        // Factory kinds ignore arg and build a new instance on each call, so no two callers share
        // a returned object.
        switch (kind) {
            case 0:
                return ((IconInfo) arg).path;
            case 1:
                return ((IconInfo) arg).category;
            case 2:
                return ((IconInfo) arg).searchKey;
            case 3:
                return new MethodHolder();
            case 4:
                return new MethodHolder();
            case 5:
                return new BlurParams();
            case 6:
                return new BlurParams();
            case 7:
                return new BlurParams();
            case 8:
                return new BlurParams();

            case 9:
                return new TintState();
            case 10:
                return new TintState();
            case 11:
                return new TintState();
            case 12:
                return new TintState();

            case 13:
                return new ModeAccessor((Class) arg);
            case 14:
                // Kind 14 is an identity cast; a non-String argument throws ClassCastException.
                return (String) arg;
            case 15:
                return new DrawableShape((GradientDrawable) arg);
            case 16:
                return ((CacheKey) arg).label;
            case 17:
                return ((AppEntry) arg).label;
            case 18:
                return new DisplayState();
            case 19:
                return launcherBackAppearanceGeometryContract((Class<?>) arg);
            case 20:
                return launcherBackGestureShockContract((Class<?>) arg);
            case 21:
                return launcherBackGestureArrowField((Class<?>) arg);
            case 22:
                return new GestureState();
            case 23:
                return new HashSet<>();
            case 24:
                return new HashMap<>();
            case 25:
                return new HashSet<>();
            case 26:
                return new ChangeFlags();
            case 27:
                return new ViewStateSnapshot((View) arg);
            case 28:
                // Only the runtime class name of arg is used here; a null arg throws
                // NullPointerException.
                return ControlCenterHooks.controlTypeFromClassName(arg.getClass().getName());
            default:
                return ControlCenterHooks.controlTypeFromClassName(arg.getClass().getName());
        }
    }

    private static Optional launcherBackAppearanceGeometryContract(Class<?> type) {
        try {
            // Any reflective or runtime failure while building the reader is logged with its stack
            // trace and turned into an empty Optional.
            return Optional.of(new ReflectedFieldReader(type));
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w("FusionStatusBar", "launcher back appearance geometry contract unavailable", e);
            return Optional.empty();
        }
    }

    // Searches the class hierarchy for a non-static void shockByBackGesture() method.
    private static Optional launcherBackGestureShockContract(Class<?> type) {
        // getDeclaredMethod sees only methods declared on that exact class, so the loop checks
        // type and then each superclass in turn.
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                Method method = current.getDeclaredMethod("shockByBackGesture");
                // The first declaration found decides the result. If it is static or returns a
                // value, the search stops with empty instead of continuing upward, so a static
                // shockByBackGesture in a subclass hides a valid instance method in its parent.
                if (method.getReturnType() == void.class && !Modifier.isStatic(method.getModifiers())) {
                    // A RuntimeException from setAccessible is caught below and also yields empty.
                    method.setAccessible(true);
                    return Optional.of(method);
                }
                return Optional.empty();
            } catch (NoSuchMethodException e) {
                // Not declared here; continue with the superclass.
            } catch (RuntimeException | LinkageError e) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    // Searches the class hierarchy for a non-static View field mGestureBackArrowView.
    private static Optional launcherBackGestureArrowField(Class<?> type) {
        // This is the same upward walk as for the method, because getDeclaredField also ignores
        // inherited fields.
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                Field field = current.getDeclaredField("mGestureBackArrowView");
                // The field's declared type must be View or a subclass of it. A static field with
                // that name, or one of another type, stops the search with empty.
                if (!Modifier.isStatic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return Optional.of(field);
                }
                return Optional.empty();
            } catch (NoSuchFieldException e) {
                // Not declared here; continue with the superclass.
            } catch (RuntimeException | LinkageError e) {
                return Optional.empty();
            }
        }
        // Reached when no class up to Object declares the field, or when type is null.
        return Optional.empty();
    }
}
