/*
 * Resolves reflection handles for two fields and two methods by walking up from a start class
 * through its superclass chain and making each member it finds accessible. All lookups happen once
 * in the constructor, and a member that no class in the chain declares leaves its handle null.
 */
package app.statusbar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up reflection handles on the given class or the nearest superclass that declares them.
 */
public final class ModeAccessor {
    public final Field mode, mainPanelController;
    public final Method getMode, get;

    public ModeAccessor(final Class<?> start) {
        mode = find(start, "mode");
        mainPanelController = find(start, "mainPanelController");
        getMode = getMethod(start, "getMode");
        get = getMethod(start, "get");
    }

    /**
     * Returns the first declaration found from start upward, so a subclass declaration shadows a
     * superclass one; any lookup or setAccessible failure moves on to the superclass.
     */
    private static Field find(final Class<?> start, final String name) {
        for (Class<?> type = start; type != null; type = type.getSuperclass()) {
            try {
                final Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (final ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return null;
    }

    private static Method getMethod(final Class<?> start, final String name) {
        for (Class<?> type = start; type != null; type = type.getSuperclass()) {
            try {
                // Only parameterless methods match, since no parameter types are passed.
                final Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method;
            } catch (final ReflectiveOperationException | RuntimeException ignored) {
            }
        }
        return null;
    }
}
