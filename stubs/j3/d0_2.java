// Stand-in for androidx.core.view.WindowInsetsCompat (its impl as a, getInsets as a.g).
package j3;

import android.view.WindowInsets;

/** Window insets; a answers getInsets for a type mask of WindowInsetsCompat.Type bits. */
public final class d0_2 {
    public final Impl a;

    public d0_2(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    /** The platform insets this wraps. */
    public WindowInsets toWindowInsets() {
        return a.insets;
    }

    /** The insets implementation. */
    public static final class Impl {
        final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The union of the insets of the types in mask (compat bits: 1 status bars ... 256 system overlays). */
        public e3.b_2 g(int mask) {
            int platform = 0;
            if ((mask & 1) != 0) platform |= WindowInsets.Type.statusBars();
            if ((mask & 2) != 0) platform |= WindowInsets.Type.navigationBars();
            if ((mask & 4) != 0) platform |= WindowInsets.Type.captionBar();
            if ((mask & 8) != 0) platform |= WindowInsets.Type.ime();
            if ((mask & 16) != 0) platform |= WindowInsets.Type.systemGestures();
            if ((mask & 32) != 0) platform |= WindowInsets.Type.mandatorySystemGestures();
            if ((mask & 64) != 0) platform |= WindowInsets.Type.tappableElement();
            if ((mask & 128) != 0) platform |= WindowInsets.Type.displayCutout();
            if ((mask & 256) != 0) platform |= WindowInsets.Type.systemOverlays();
            android.graphics.Insets i = insets.getInsets(platform);
            return new e3.b_2(i.left, i.top, i.right, i.bottom);
        }
    }
}
