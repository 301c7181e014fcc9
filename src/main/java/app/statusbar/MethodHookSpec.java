/*
 * Describes a method to hook: the owning component kind, class name, signature, matching mode and
 * parameter data, plus a short label for logs.
 */
package app.statusbar;

import java.lang.reflect.Method;

public final class MethodHookSpec {
    public final ComponentKind owner;
    public final String name;
    public final Class paramType;
    public final int index;
    public final int kind;
    public final Class returnType;
    public final Class[] paramTypes;
    public final int flags;
    public final String signature;

    public MethodHookSpec(ComponentKind componentKind, String str, String str2, int i, int i2, Class cls, Class cls2, Class[] clsArr, int i3) {
        this.owner = componentKind;
        this.name = str;
        this.signature = str2;
        this.kind = i;
        this.index = i2;
        this.returnType = cls;
        this.paramType = cls2;
        this.paramTypes = clsArr;
        this.flags = i3;
    }

    public static MethodHookSpec create(ComponentKind componentKind, String str, String str2, int i, Class cls, Class cls2, int i2) {
        // create always sets kind to 1 and leaves paramTypes null; note that cls becomes
        // returnType and cls2 becomes paramType.
        return new MethodHookSpec(componentKind, str, str2, 1, i, cls, cls2, null, i2);
    }

    public final String describe(Method method) {
        // 46 is '.', so only the simple class name is kept; kind 3 appends the matched method's
        // parameter count, and other kinds append the stored index, so a.b.Foo with signature run,
        // kind 1 and index 2 gives Foo#run/2.
        return String.valueOf(this.name.substring(this.name.lastIndexOf(46) + 1)) + "#" + this.signature + "/" + (this.kind == 3 ? method.getParameterCount() : this.index);
    }
}
