/*
 * Holds a field found by name on an owner class. Both the class and the field are held through
 * weak references, and a flag records when no field was found.
 */
package app.statusbar;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/** Weak holder for a looked-up field and its owner class. */
public final class HookTarget2 {
    public WeakReference owner;
    public String name;
    public WeakReference fieldRef;

    public boolean fieldMissing;

    public final void bind(Class ownerClass, String fieldName, Field field) {
        owner = new WeakReference<>(ownerClass);
        name = fieldName;
        // A null field still gets an empty WeakReference, so fieldRef is never null after bind,
        // and fieldMissing records the miss.
        fieldRef = field == null ? new WeakReference<>(null) : new WeakReference<>(field);
        fieldMissing = field == null;
    }
}
