/*
 * Value holder for two text views and an icon, with equals, hashCode and toString all derived from
 * these three fields, in the manner of a record.
 */
package app.hook;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import ui.ColorUtils;

/** 视图持有类 */
public final class StatusViews extends ColorUtils {
    public final TextView primary;
    public final TextView secondary;
    public final ImageView leadingIcon;

    public StatusViews(TextView primary, TextView secondary, ImageView leadingIcon) { this.primary = primary; this.secondary = secondary; this.leadingIcon = leadingIcon; }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StatusViews) {
            StatusViews other = (StatusViews) o;
            // Objects.equals compares each view through its own equals and treats two nulls as
            // equal.
            return Objects.equals(primary, other.primary) && Objects.equals(secondary, other.secondary) && Objects.equals(leadingIcon, other.leadingIcon);
        }
        return false;
    }

    /**
     * Combines the three hashes with factor 31, field by field in the same order as equals.
     */
    @Override
    public final int hashCode() { return (Objects.hashCode(primary) * 31 + Objects.hashCode(secondary)) * 31 + Objects.hashCode(leadingIcon); }

    @Override
    public final String toString() {
        Object[] values = {primary, secondary, leadingIcon};
        // The fields are labelled a, b and c in the output, such as StatusViews[a=..., b=...,
        // c=...].
        String[] names = "a;b;c".length() == 0 ? new String[0] : "a;b;c".split(";");
        StringBuilder builder = new StringBuilder();
        builder.append(StatusViews.class.getSimpleName()).append("[");
        for (int i = 0; i < names.length; i++) {
            builder.append(names[i]).append("=").append(values[i]);
            if (i != names.length - 1) builder.append(", ");
        }
        return builder.append("]").toString();
    }
}
