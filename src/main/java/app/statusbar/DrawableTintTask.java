/*
 * Applies a captured color filter to one drawable when run, and optionally a tint list and a saved
 * tint mode, so the update can be handed off as a Runnable and executed later.
 */
package app.statusbar;

import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableTintTask implements Runnable {
    public final Drawable drawable;
    public final ColorFilter colorFilter;
    public final boolean useTint;
    public final ColorStateList tintList;
    public final int tintType;
    public final DrawableTintState holder;

    public DrawableTintTask(
            Drawable drawable,
            ColorFilter colorFilter,
            boolean useTint,
            ColorStateList tintList,
            int tintType,
            DrawableTintState holder) {
        this.drawable = drawable;
        this.colorFilter = colorFilter;
        this.useTint = useTint;
        this.tintList = tintList;
        this.tintType = tintType;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The check compares references, so setColorFilter is only called when a different filter
        // instance is installed, which skips a redundant call.
        if (drawable.getColorFilter() != colorFilter) {
            drawable.setColorFilter(colorFilter);
        }
        // When useTint is false, tintList and tintType are ignored and the drawable's tint is left
        // untouched.
        if (useTint) {
            drawable.setTintList(tintList);
            // Only tintType 1 also restores holder.savedTintMode; other values keep the drawable's
            // current tint mode.
            if (tintType == 1) {
                drawable.setTintMode(holder.savedTintMode);
            }
        }
    }
}
