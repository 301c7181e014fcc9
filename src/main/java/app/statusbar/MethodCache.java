/*
 * Caches one reflective method lookup keyed by class, name, parameter types and publicOnly; a
 * not-found result is cached too.
 */
package app.statusbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class MethodCache {
    public String methodName;
    public Class[] paramTypes;
    public boolean publicOnly;
    public WeakReference classRef;
    public WeakReference methodRef;
    public boolean nullMethod;

    public final boolean matches(Class clazz, String name, Class[] typeArray, boolean onlyPublic) {
        // Fails when the weakly held class is no longer the one asked for, for instance after it
        // is collected, or when the method was collected; a cached not-found entry needs no
        // method.
        return this.classRef != null && this.classRef.get() == clazz && this.publicOnly == onlyPublic && name.equals(this.methodName) && Arrays.equals(this.paramTypes, typeArray) && (this.nullMethod || this.methodRef.get() != null);
    }

    public final void store(Class classMeta, String methodName, Class[] types, boolean isPublic, Method m) {
        this.classRef = new WeakReference<Class>(classMeta);
        this.methodName = methodName;
        // Cloned so later changes to the caller's array cannot alter the key.
        this.paramTypes = (Class[])types.clone();
        this.publicOnly = isPublic;
        this.methodRef = m == null ? new WeakReference<Object>(null) : new WeakReference<Method>(m);
        this.nullMethod = m == null;
    }
}
