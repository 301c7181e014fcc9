/*
 * Holds an immutable name, item list, count and enabled flag, with value-based equality, hashing
 * and a record-style string. equals and hashCode use the same four fields, so equal snapshots hash
 * alike.
 */
package app.statusbar;

import java.util.List;
import java.util.Objects;

public final class ConfigSnapshot extends a1.a_2 {
    public final String name;
    public final List items;
    public final int count;
    public final boolean enabled;

    public ConfigSnapshot(String str, List list, int i, boolean z) {
        this.name = str;
        this.items = list;
        this.count = i;
        this.enabled = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof ConfigSnapshot) {
            ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
            // Cheap primitive fields are compared first; name and items may be null and compare
            // through Objects.equals.
            return this.enabled == configSnapshot.enabled && this.count == configSnapshot.count && Objects.equals(this.name, configSnapshot.name) && Objects.equals(this.items, configSnapshot.items);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Fields are folded in the order enabled, count, name, items, each step multiplying by 31.
        int i = (Boolean.hashCode(this.enabled) * 31 + this.count) * 31;
        int i2 = (Objects.hashCode(this.name) + i) * 31;
        return Objects.hashCode(this.items) + i2;
    }

    @Override // java.lang.Object
    public final String toString() {
        Object[] values = {this.name, this.items, Integer.valueOf(this.count), Boolean.valueOf(this.enabled)};
        String[] names;
        // The label string is a constant, so the split branch always runs and yields the four
        // labels a to d, which are matched by index to values.
        if ("a;b;c;d".length() == 0) {
            names = new String[0];
        } else {
            names = "a;b;c;d".split(";");
        }
        StringBuilder builder = new StringBuilder();
        builder.append(ConfigSnapshot.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]);
            builder.append("=");
            builder.append(values[i]);
            if (i != names.length - 1) {
                builder.append(", ");
            }
        }
        // A snapshot named x with an empty list, count 2 and enabled true prints as
        // ConfigSnapshot[a=x, b=[], c=2, d=true].
        return builder.append("]").toString();
    }
}
