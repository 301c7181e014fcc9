package app.statusbar;

import android.content.res.ColorStateList;

/** The colours and pixel size a TextView had before it was restyled, for restoring them. */
public final class TextStyleBackup {
    public final ColorStateList tint;
    public final float scale;

    public TextStyleBackup(ColorStateList tint, float scale) {
        this.tint = tint;
        this.scale = scale;
    }
}
