/*
 * Captures the night-mode bits, density DPI and density scale of a Resources object, holding the
 * Resources only through a WeakReference.
 */
package app.statusbar;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;

public final class ResourceSnapshot {
    public final WeakReference resourcesRef;
    public int uiMode;
    public int densityDpi;
    public float density;

    public ResourceSnapshot(Resources resources) {
        this.resourcesRef = new WeakReference(resources);
        Configuration config = resources.getConfiguration();
        // Masking with 48 (0x30) keeps only the UI_MODE_NIGHT bits.
        this.uiMode = config.uiMode & 48;
        this.densityDpi = config.densityDpi;
        this.density = resources.getDisplayMetrics().density;
    }
}
