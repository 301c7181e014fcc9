// Stand-in for androidx.core.graphics.PaintCompat's class (its API-level gate as a).
package e3;

import android.os.Build;

/** a is the API level the paint glyph checks run on. */
public final class c_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private c_2() {
    }
}
