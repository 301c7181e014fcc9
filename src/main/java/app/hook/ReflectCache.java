/*
 * Resolves fields and methods by reflection through two cache levels: a per-thread record of the
 * last query and a per-class ClassMemberCache shared across threads. Each lookup walks from the
 * class up through its superclasses, makes the first match accessible, and stores null for a miss
 * so repeated failures skip the walk. findMethod matches exact parameter types, while
 * findMethodForArgs matches runtime arguments through argsMatch, which allows primitive widening.
 * getClassCache creates the class-level caches on demand and keeps them only weakly.
 */
package app.hook;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.WeakHashMap;

/** Reflection lookups backed by per-class and per-thread caches that also remember misses. */
public abstract class ReflectCache {

    /**
     * Each thread gets its own last-lookup record; the casts below show that the field cache holds
     * a LastFieldLookup and the method caches hold LastMethodLookup objects.
     */
    public static final ThreadLocal fieldCache = ThreadLocal.withInitial(new IndexedSupplier(4)); public static final ThreadLocal methodCache = ThreadLocal.withInitial(new IndexedSupplier(5));
    public static final ThreadLocal signatureCache = ThreadLocal.withInitial(new IndexedSupplier(6));
    /**
     * Kept apart from methodCache, so an argument-based lookup does not overwrite the last
     * exact-type lookup on the same thread.
     */
    public static final ThreadLocal invokeMethodCache = ThreadLocal.withInitial(new IndexedSupplier(5));
    /**
     * Weak keys let unused classes be collected, and the weakly held values can be cleared by GC
     * and are rebuilt by getClassCache.
     */
    public static final WeakHashMap<Class<?>, WeakReference<ClassMemberCache>> argsMatchCache = new WeakHashMap<>();

    /**
     * True if each argument can be passed to the parameter type at the same position, allowing
     * primitive widening. A null argument never matches a primitive parameter.
     */
    public static boolean argsMatch(Class<?>[] paramTypes, Object[] args) {
        // Arity must match exactly; varargs are not expanded.
        if (paramTypes.length != args.length) return false;
        for (int i = 0; i < paramTypes.length; i++) {
            Class<?> pt = paramTypes[i];
            Object a = args[i];
            if (a == null) {
                if (pt.isPrimitive()) return false;
            } else if (pt.isPrimitive()) {
                // The wrapper class for a primitive parameter decides whether the boxed argument
                // matches exactly.
                Class<?> w = pt == boolean.class ? Boolean.class : pt == int.class ? Integer.class
                        : pt == long.class ? Long.class : pt == float.class ? Float.class
                        : pt == double.class ? Double.class : pt == short.class ? Short.class
                        : pt == byte.class ? Byte.class : pt == char.class ? Character.class : Void.class;
                // Otherwise only widening is accepted: an Integer passes for a long, float or
                // double parameter but not for an int-sized narrower type, and a Long never
                // matches an int.
                if (!w.isInstance(a)) {
                    if (a instanceof Byte) {
                        if (pt != short.class && pt != int.class && pt != long.class && pt != float.class && pt != double.class) return false;
                    } else if (a instanceof Short || a instanceof Character) {
                        if (pt != int.class && pt != long.class && pt != float.class && pt != double.class) return false;
                    } else if (a instanceof Integer) {
                        if (pt != long.class && pt != float.class && pt != double.class) return false;
                    } else if (a instanceof Long) {
                        if (pt != float.class && pt != double.class) return false;
                    } else if (a instanceof Float) {
                        if (pt != double.class) return false;
                    } else return false;
                }
            } else if (!pt.isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Finds a method in the class hierarchy whose parameters accept the given runtime arguments.
     * Matches and misses are cached.
     */
    public static Method findMethodForArgs(Class<?> clazz, String name, Object[] args) {
        // A null argument leaves a null slot, since it has no runtime class.
        final Class<?>[] parameterTypes = new Class<?>[args.length];
        for (int index = 0; index < args.length; index++) {
            final Object argument = args[index];
            parameterTypes[index] = argument == null ? null : argument.getClass();
        }
        LastMethodLookup method = (LastMethodLookup) invokeMethodCache.get();
        // A hit on this thread's last query returns the remembered method, or null when that query
        // was recorded as a miss.
        if (method.matches(clazz, name, parameterTypes, false)) return method.methodMissing ? null : (Method) method.methodRef.get();
        // A paramCount of -2 selects the argsMatch branch in lookupMethod; the key holds the
        // runtime types, so later calls with the same types reuse the class-level result.
        Method resolved = lookupMethod(clazz, new MethodKey(name, Arrays.asList(parameterTypes), -2, false), args);
        method.bind(clazz, name, parameterTypes, false, resolved);
        return resolved;
    }

    /**
     * Finds a declared method with exactly the given parameter types in a hierarchy, caching both matches and misses per class.
     */
    public static Method findMethod(Class<?> clazz, String name, Class<?>[] paramTypes, boolean isNameOnlyLookup) {
        if (clazz == null) return null;
        LastMethodLookup method = (LastMethodLookup) methodCache.get();
        if (method.matches(clazz, name, paramTypes, isNameOnlyLookup)) return method.methodMissing ? null : (Method) method.methodRef.get();
        // A paramCount of -1 selects exact type equality; the array is cloned so later changes by
        // the caller cannot alter the stored key.
        Method resolved = lookupMethod(clazz, new MethodKey(name, Arrays.asList(paramTypes.clone()),
                -1, isNameOnlyLookup), null);
        method.bind(clazz, name, paramTypes, isNameOnlyLookup, resolved);
        return resolved;
    }

    public static Field findField(Class<?> clazz, String name) {
        if (clazz == null) return null;
        LastFieldLookup field = (LastFieldLookup) fieldCache.get();
        var fieldReference = field.classRef;
        // The per-thread entry counts as a hit only for the same class and name, and only if it
        // recorded a miss or its field is still reachable.
        if (fieldReference != null && fieldReference.get() == clazz &&
                name.equals(field.memberName) && (field.fieldMissing || field.fieldRef.get() != null)) {
            return field.fieldMissing ? null : (Field) field.fieldRef.get();
        }
        ClassMemberCache classCache = getClassCache(clazz);
        Field resolved;
        // Locking the class cache keeps two threads from walking the hierarchy for the same class
        // at once.
        synchronized (classCache) {
            if (!classCache.fields.containsKey(name)) {
                Class<?> current = clazz;
                resolved = null;
                while (current != null) {
                    try {
                        Field found = current.getDeclaredField(name);
                        found.setAccessible(true);
                        resolved = found;
                        break;
                    } catch (NoSuchFieldException ignored) {
                        current = current.getSuperclass();
                    }
                }
                // Misses are stored as null, so containsKey reports a name as already resolved
                // even when no field exists.
                classCache.fields.put(name, resolved);
            } else {
                resolved = (Field) classCache.fields.get(name);
            }
            // The per-thread record is updated with the result, including a miss.
            field.bind(clazz, name, resolved);
        }
        return resolved;
    }

    /**
     * The static lock guards the WeakHashMap, which is not thread-safe by itself.
     */
    public static synchronized ClassMemberCache getClassCache(Class<?> clazz) {
        WeakReference<ClassMemberCache> reference = argsMatchCache.get(clazz);
        ClassMemberCache cache = reference == null ? null : reference.get();
        // Covers both a first lookup and a cache whose weak reference has been cleared.
        if (cache == null) {
            cache = new ClassMemberCache();
            argsMatchCache.put(clazz, new WeakReference<>(cache));
        }
        return cache;
    }

    public static Method lookupMethod(Class<?> clazz, MethodKey key, Object[] callArgs) {
        if (clazz == null) return null;
        ClassMemberCache classCache = getClassCache(clazz);
        synchronized (classCache) {
            // containsKey, rather than a null check, lets a cached miss return null without
            // searching again.
            if (classCache.methods.containsKey(key)) return (Method) classCache.methods.get(key);
            Method result = null;
            for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
                // Optionally stop before searching the framework View classes.
                if (key.stopAtView && (current == View.class || current == ViewGroup.class)) break;
                for (Method method : current.getDeclaredMethods()) {
                    if (!method.getName().equals(key.name)) continue;
                    Class<?>[] parameters = method.getParameterTypes();
                    // A non-negative paramCount matches on arity only, -1 compares exact parameter
                    // types, and any other value tests the call arguments with argsMatch.
                    boolean matches = key.paramCount >= 0 ? parameters.length == key.paramCount
                            : key.paramCount == -1 ? Arrays.asList(parameters).equals(key.paramTypes)
                            : argsMatch(parameters, callArgs);
                    // The first match in the most derived class wins, so a subclass method hides
                    // any superclass method the key would also match.
                    if (matches) { method.setAccessible(true); result = method; break; }
                }
                if (result != null) break;
            }
            // Misses are cached as null as well.
            classCache.methods.put(key, result);
            return result;
        }
    }
}
