/*
 * Immutable value pair of a long id and a ModuleSettings; equality, hashing and the string form
 * are all derived from both fields.
 */
package app.hook;

import java.util.Objects;

public final class LongKeyPair extends a1.a_2 {
    public final long id;
    public final ModuleSettings value;

    public LongKeyPair(long j, ModuleSettings moduleSettings) {
        this.id = j;
        this.value = moduleSettings;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LongKeyPair) {
            LongKeyPair longKeyPair = (LongKeyPair) obj;
            // Objects.equals lets two pairs with null settings compare equal when their ids match.
            return this.id == longKeyPair.id && Objects.equals(this.value, longKeyPair.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the id's hash plus the settings' hash, and a null settings object
        // contributes 0. For example, id 2 with null settings hashes to 62.
        return Objects.hashCode(this.value) + (Long.hashCode(this.id) * 31);
    }

    @Override
    public final String toString() {
        Long l = this.id;
        ModuleSettings moduleSettings = this.value;
        Object[] objArr = new Object[2];
        objArr[0] = l;
        objArr[1] = moduleSettings;
        // The fields are labeled "a" and "b", giving output such as "LongKeyPair[a=5, b=...]".
        String[] split = "a;b".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(LongKeyPair.class.getSimpleName());
        builder.append("[");
        for (int i = 0; i < split.length; i++) {
            builder.append(split[i]);
            builder.append("=");
            builder.append(objArr[i]);
            if (i != split.length - 1) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
