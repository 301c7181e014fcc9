/*
 * Value pair of a ColorStateList tint and a float scale, with equals, hashCode and toString
 * written out over both fields.
 */
package app.statusbar;

import android.content.res.ColorStateList;

import java.util.Objects;

public final class TintSpec extends a1.a_2 {
    public final ColorStateList tint;
    public final float scale;

    public TintSpec(ColorStateList colorStateList, float scale) {
        this.tint = colorStateList;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TintSpec) {
            TintSpec other = (TintSpec) obj;
            // scale is compared with == and tint with Objects.equals, so two null tints with the
            // same scale are equal.
            return this.scale == other.scale && Objects.equals(this.tint, other.tint);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 31 × Float.hashCode(scale) plus the tint hash; a null tint contributes 0.
        return Objects.hashCode(this.tint) + (Float.hashCode(this.scale) * 31);
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.tint, Float.valueOf(this.scale)};
        // The labels a and b stand for tint and scale, giving text such as TintSpec[a=null,
        // b=1.5].
        String[] split = "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(TintSpec.class.getSimpleName());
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
