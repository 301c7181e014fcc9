/*
 * Value holder for a tint ColorStateList and its alpha, with equality and hashing over both fields
 * and a toString that labels them.
 */
package app.hook;

import style.ColorUtils;

import android.content.res.ColorStateList;

import java.util.Objects;

public final class TintState extends ColorUtils {
    public final ColorStateList tint;
    public final float tintAlpha;

    public TintState(ColorStateList colorStateList, float f2) {
        this.tint = colorStateList;
        this.tintAlpha = f2;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (!(obj instanceof TintState)) {
            return false;
        }
        TintState tintState = (TintState) obj;
        // Alphas are compared with float != and tints with Objects.equals, so two null tints count
        // as equal.
        if (this.tintAlpha != tintState.tintAlpha || !Objects.equals(this.tint, tintState.tint)) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return ((Float.hashCode(this.tintAlpha) * 31) + Objects.hashCode(this.tint));
    }

    @Override
    public final String toString() {
        Float fValueOf = this.tintAlpha;
        Object[] objArr = new Object[2];
        objArr[0] = this.tint;
        objArr[1] = fValueOf;
        String strClassExtra = TintState.class.getSimpleName();
        // Field labels come from splitting "a;b" and are paired with objArr by index, giving e.g.
        // TintState[a=<tint>, b=0.5].
        String[] keys = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(strClassExtra);
        sb.append("[");
        for (int i2 = 0; i2 < keys.length; i2++) {
            sb.append(keys[i2]);
            sb.append("=");
            sb.append(objArr[i2]);
            if (i2 != keys.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
