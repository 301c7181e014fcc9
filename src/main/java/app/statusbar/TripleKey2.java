/*
 * An immutable key of an id and two strings, with value equality over all three fields and a
 * labelled toString.
 */
package app.statusbar;

import java.util.Objects;

public final class TripleKey2 extends a1.a_2 {
    public final int id;
    public final String name;
    public final String value;

    public TripleKey2(int integer, String str, String str2) {
        this.name = str;
        this.id = integer;
        this.value = str2;
    }

    /**
     * Strings are compared with Objects.equals, so two null names or two null values count as
     * equal.
     */
    public final boolean equals(Object o) {
        if (!(o instanceof TripleKey2)) {
            return false;
        }
        TripleKey2 tripleKey3 = (TripleKey2) o;
        if (this.id != tripleKey3.id || !Objects.equals(this.name, tripleKey3.name) || !Objects.equals(this.value, tripleKey3.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The fields are combined in the order id, name, value with a factor of 31. For example,
        // id 1 with a null name and a null value gives (1 × 31) × 31 = 961.
        return Objects.hashCode(this.value) + ((Objects.hashCode(this.name) + (Objects.hashCode(Integer.valueOf(this.id)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder s = new StringBuilder();
        s.append(TripleKey2.class.getSimpleName());
        s.append("[");
        // The labels a, b, c belong to name, id and value in that order. For example, name "x", id
        // 2 and value "y" print as TripleKey2[a=x, b=2, c=y].
        String[] names = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
        Object[] objs = new Object[]{this.name, Integer.valueOf(this.id), this.value};
        for (int i = 0; i < names.length; i++) {
            s.append(names[i]);
            s.append("=");
            s.append(objs[i]);
            if (i != names.length - 1) {
                s.append(", ");
            }
        }
        s.append("]");
        return s.toString();
    }
}
