/*
 * Pairs a View with a String key in final fields. Both equals and hashCode use the two fields
 * through null-safe Objects calls, so pairs can serve as hash keys.
 */
package app.hook;

import android.view.View;

import java.util.Objects;

import util.ColorUtils;

public final class ViewKeyPair extends ColorUtils {
    public final View view;
    public final String key;

    public ViewKeyPair(View view, String str) {
        this.view = view;
        this.key = str;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof ViewKeyPair) {
            ViewKeyPair viewKeyPair = (ViewKeyPair) object;
            return Objects.equals(this.view, viewKeyPair.view) && Objects.equals(this.key, viewKeyPair.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 * hash(view) + hash(key), consistent with equals; a null field
        // hashes to 0.
        return Objects.hashCode(this.view) * 31 + Objects.hashCode(this.key);
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.view, this.key};
        // Component names for the record-style output
        String[] split = "a;b".length() == 0 ? new String[0] : "a;b".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(ViewKeyPair.class.getSimpleName());
        sb.append("[");
        // Produces "ViewKeyPair[a=<view>, b=<key>]" by pairing each label with the value at the
        // same index; a null key prints as "b=null".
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
