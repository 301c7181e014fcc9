/*
 * Immutable pair of a name and an enabled flag, compared by value.
 */
package app.statusbar;

import a1.a_2;

import java.util.Objects;

public final class NamedFlag extends a_2 {
    public final String name;
    public final boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NamedFlag) {
            NamedFlag other = (NamedFlag) obj;
            // Objects.equals makes two null names equal.
            return this.enabled == other.enabled && Objects.equals(this.name, other.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal flags produce equal hashes: the name's hash (0 for a null name) plus 31 times the
        // boolean's hash.
        return Objects.hashCode(this.name) + (Boolean.hashCode(this.enabled) * 31);
    }

    // Record-style output: component names come from the ";"-separated list.
    @Override
    public final String toString() {
        Object[] values = {name, enabled};
        // The literal always yields two names, matching the two values, so NamedFlag("wifi", true)
        // prints NamedFlag[a=wifi, b=true].
        String[] names = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(NamedFlag.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
