/*
 * Holds a class, a member name and a resolved field only weakly, so a cached lookup doesn't stop
 * them from being garbage collected; fieldMissing records a lookup that found no field.
 */
package app.hook;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** 成员查找配置 */
public final class MemberRef {
    public WeakReference<Class<?>> classRef;
    public String memberName;
    public WeakReference<Field> fieldRef;
    public final void bind(Class<?> c, String n, Field f) { classRef = new WeakReference<>(c); memberName = n; fieldRef = f == null ? new WeakReference<>(null) : new WeakReference<>(f); fieldMissing = f == null; }
    public boolean fieldMissing;
}
