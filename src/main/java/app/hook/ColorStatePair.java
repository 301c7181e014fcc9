/*
 * Immutable pair of two ColorStateList values with value-based equality, so pairs built from equal
 * lists compare and hash alike and can serve as map keys or change checks. Either list may be
 * null.
 */
package app.hook;

import android.content.res.ColorStateList;

import common.ColorUtils;

import java.util.Objects;

public final class ColorStatePair extends ColorUtils {
    public final ColorStateList second;
    public final ColorStateList first;

    public ColorStatePair(ColorStateList colorStateList, ColorStateList colorStateList2) {
        first = colorStateList;
        second = colorStateList2;
    }

    @Override 
    public boolean equals(Object obj) {
        if (obj instanceof ColorStatePair) {
            ColorStatePair other = (ColorStatePair) obj;
            if (Objects.equals(first, other.first) && Objects.equals(second, other.second)) {
                return true;
            }
        }
        return false;
    }

    @Override 
    public int hashCode() {
        // Combines as 31 * hash(first) + hash(second); a null list contributes 0, matching the
        // null-safe comparison in equals.
        int i = Objects.hashCode(first) * 31;
        return Objects.hashCode(second) + i;
    }

    @Override 
    public String toString() {
        String[] split;
        Object[] objArr = {first, second};
        // Labels split from this string are matched by position to objArr, giving output such as
        // ColorStatePair[a=<first>, b=<second>].
        String str = "a;b";
        if (str.length() == 0) {
            split = new String[0];
        }
        else {
            split = str.split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(ColorStatePair.class.getSimpleName());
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
