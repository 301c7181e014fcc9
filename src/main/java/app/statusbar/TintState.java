/*
 * Plain holder for a color filter, tint list, PorterDuff tint mode and hasTint flag, with no
 * behavior.
 */
package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;

public final class TintState {
    public ColorFilter colorFilter;
    public boolean hasTint;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public TintState() {
    }
}
