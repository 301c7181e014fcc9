/*
 * Caches reflective lookups of methods and fields at two levels. Each thread keeps its last lookup
 * of each kind in a ThreadLocal, which findMethod, findMethodExact and findField check first. On a
 * miss they use a per-class MapPair from getClassCache, whose firstMap holds fields by name and
 * whose secondMap holds methods by signature, with misses stored as null. searchMethod and
 * findField walk up the superclass chain and make the member accessible before caching it, locking
 * the MapPair while they do.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.WeakHashMap;

public abstract class ReflectUtils {
    public static final ThreadLocal lastMethodLookup = ThreadLocal.withInitial(
            new ValueSupplier(5));
    /**
     * Values are weak references, so a MapPair no caller holds can be collected and is then
     * rebuilt empty.
     */
    public static final WeakHashMap<Class<?>, WeakReference<MapPair>> classHandles =
            new WeakHashMap<Class<?>, WeakReference<MapPair>>();
    public static final ThreadLocal lastFieldLookup = ThreadLocal.withInitial(
            new ValueSupplier(4));
    public static final ThreadLocal lastMethodLookupAlt = ThreadLocal.withInitial(
            new ValueSupplier(5));
    public static final ThreadLocal lastStaticLookup = ThreadLocal.withInitial(
            new ValueSupplier(6));

    /**
     * A null fits any reference parameter but no primitive, a box fits its own primitive, and a
     * box also fits a wider primitive, e.g. an Integer matches long, float or double but not
     * short, and a Long never matches int.
     */
    public static boolean paramsMatch(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            Class<?> paramType = params[i];
            Object arg = args[i];
            if (arg == null) {
                if (paramType.isPrimitive()) {
                    return false;
                }
            } else {
                if (paramType.isPrimitive()) {
                    // Picks the box class for the primitive; void maps to Void, which no non-null
                    // argument is an instance of.
                    Class<?> wrapper = paramType == Boolean.TYPE ? Boolean.class
                            : paramType == Integer.TYPE ? Integer.class
                                    : paramType == Long.TYPE ? Long.class
                                            : paramType == Float.TYPE ? Float.class
                                                    : paramType == Double.TYPE ? Double.class
                                                            : paramType == Short.TYPE ? Short.class
                                                                    : paramType == Byte.TYPE
                                                                            ? Byte.class
                                                                            : paramType == Character.TYPE ? Character.class : Void.class;
                    if (wrapper.isInstance(arg)) {
                        continue;
                    }
                    // widening conversions of boxed primitives are accepted as well
                    if (arg instanceof Byte
                            && (paramType == Short.TYPE || paramType == Integer.TYPE
                            || paramType == Long.TYPE || paramType == Float.TYPE
                            || paramType == Double.TYPE)) {
                        continue;
                    }
                    // Short and Character widen only to int and wider, so Character to short and
                    // Short to char are rejected.
                    if (arg instanceof Short || arg instanceof Character) {
                        if (paramType == Integer.TYPE || paramType == Long.TYPE
                                || paramType == Float.TYPE || paramType == Double.TYPE) {
                            continue;
                        }
                        return false;
                    }
                    if (arg instanceof Integer) {
                        if (paramType == Long.TYPE || paramType == Float.TYPE
                                || paramType == Double.TYPE) {
                            continue;
                        }
                        return false;
                    }
                    if (arg instanceof Long) {
                        if (paramType == Float.TYPE || paramType == Double.TYPE) {
                            continue;
                        }
                        return false;
                    }
                    if (arg instanceof Float) {
                        if (paramType == Double.TYPE) {
                            continue;
                        }
                        return false;
                    }
                    // Boolean, Double and any other box reaching here have no widening left, so
                    // they fail.
                    return false;
                }
                // A reference parameter accepts the argument's class or any subclass or
                // implementation of it.
                if (!paramType.isInstance(arg)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Matches by runtime argument types, with a null argument recorded as a null type, and uses
     * count -2 so searchMethod tests each candidate with paramsMatch; the first match found wins,
     * so with overloads taking int and long an Integer may resolve to either.
     */
    public static Method findMethod(Class<?> target, String name, Object[] args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        // The thread-local entry remembers only the latest lookup, so alternating between targets
        // falls through to the shared per-class map.
        MethodCache cache = (MethodCache) lastMethodLookupAlt.get();
        if (cache.matches(target, name, types, false)) {
            // A cached miss is returned as null without searching again.
            return cache.nullMethod ? null : (Method) cache.methodRef.get();
        }
        Method found = searchMethod(target, new ConfigSnapshot(name,
                Arrays.asList(types), -2, false), args);
        cache.store(target, name, types, false, found);
        return found;
    }

    /**
     * count -1 makes searchMethod require the parameter types to equal types element by element;
     * publicOnly becomes the snapshot's enabled flag, which stops the superclass walk at View or
     * ViewGroup rather than filtering by modifier.
     */
    public static Method findMethodExact(Class<?> target, String name,
            Class<?>[] types, boolean publicOnly) {
        if (target == null) {
            return null;
        }
        MethodCache cache = (MethodCache) lastMethodLookup.get();
        if (cache.matches(target, name, types, publicOnly)) {
            return cache.nullMethod ? null : (Method) cache.methodRef.get();
        }
        Method found = searchMethod(target, new ConfigSnapshot(name,
                Arrays.asList(types.clone()), -1, publicOnly), null);
        cache.store(target, name, types, publicOnly, found);
        return found;
    }

    public static Field findField(Class<?> target, String name) {
        if (target == null) {
            return null;
        }
        HookTarget2 cache = (HookTarget2) lastFieldLookup.get();
        // The thread-local result is reused only for the same class object and name, and only
        // while a found Field is still reachable or the miss was recorded.
        if (cache.owner == null || cache.owner.get() != target
                || !name.equals(cache.name)
                || (!cache.fieldMissing && cache.fieldRef.get() == null)) {
            MapPair pair = getClassCache(target);
            synchronized (pair) {
                if (!pair.firstMap.containsKey(name)) {
                    Field field = null;
                    // Walks from target up through superclasses, so an inherited field is cached
                    // under the subclass's map; the first class declaring the name wins, hiding
                    // same-named fields further up.
                    for (Class<?> cls = target; cls != null; cls = cls.getSuperclass()) {
                        try {
                            field = cls.getDeclaredField(name);
                            field.setAccessible(true);
                            break;
                        } catch (NoSuchFieldException ignored) {
                            // continue climbing hierarchy
                        }
                    }
                    // A null is stored for a missing field so later lookups skip the walk.
                    pair.firstMap.put(name, field);
                    cache.bind(target, name, field);
                    return field;
                }
                Field cached = (Field) pair.firstMap.get(name);
                cache.bind(target, name, cached);
                return cached;
            }
        }
        return cache.fieldMissing ? null : (Field) cache.fieldRef.get();
    }

    /**
     * Synchronized on ReflectUtils, so two threads cannot create separate pairs for one class.
     */
    public static synchronized MapPair getClassCache(Class<?> cls) {
        WeakReference<MapPair> ref = classHandles.get(cls);
        MapPair existing = ref == null ? null : ref.get();
        if (existing == null) {
            MapPair fresh = new MapPair();
            classHandles.put(cls, new WeakReference<MapPair>(fresh));
            return fresh;
        }
        return existing;
    }

    public static Method searchMethod(Class<?> target, ConfigSnapshot signature,
            Object[] args) {
        if (target == null) {
            return null;
        }
        MapPair pair = getClassCache(target);
        synchronized (pair) {
            // containsKey tells a cached miss, stored as null, apart from a signature not yet
            // searched.
            if (pair.secondMap.containsKey(signature)) {
                return (Method) pair.secondMap.get(signature);
            }
            for (Class<?> cls = target; cls != null; cls = cls.getSuperclass()) {
                // With enabled set, the walk stops before View and ViewGroup, so only methods
                // declared by their subclasses are seen.
                if (signature.enabled && (cls == View.class || cls == ViewGroup.class)) {
                    break;
                }
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.getName().equals(signature.name)) {
                        Class<?>[] params = method.getParameterTypes();
                        boolean match = false;
                        // count selects the match rule: 0 or more compares the number of
                        // parameters only, -1 compares exact parameter types with items, and any
                        // other negative value checks args with paramsMatch.
                        if (signature.count >= 0) {
                            match = params.length == signature.count;
                        } else if (signature.count == -1) {
                            match = Arrays.asList(params).equals(signature.items);
                        } else {
                            match = paramsMatch(params, args);
                        }
                        if (match) {
                            method.setAccessible(true);
                            pair.secondMap.put(signature, method);
                            return method;
                        }
                    }
                }
            }
            pair.secondMap.put(signature, null);
            return null;
        }
    }
}
