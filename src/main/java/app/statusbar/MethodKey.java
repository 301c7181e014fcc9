/*
 * Key pairing a method name with an array of parameter types, with equals, hashCode and toString
 * written out over both fields.
 */
package app.statusbar;

import java.util.Objects;

public final class MethodKey extends a1.a_2 {

    public final String name;
    public final Class[] paramTypes;

    public MethodKey(String str, Class<?>[] clsArr) {
        this.name = str;
        this.paramTypes = clsArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MethodKey) {
            MethodKey methodKey = (MethodKey) obj;
            // Both fields must match under Objects.equals, so a null name equals only another null
            // name.
            return Objects.equals(this.name, methodKey.name) && Objects.equals(this.paramTypes, methodKey.paramTypes);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combined as 31 × hash(name) + hash(paramTypes), over the same two fields equals
        // compares, so equal keys hash alike.
        return Objects.hashCode(this.paramTypes) + (Objects.hashCode(this.name) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = {name, paramTypes};
        // Fields are labelled a and b, giving text such as MethodKey[a=run, b=...] with the array
        // printed in its default form.
        String[] split = "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(MethodKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
