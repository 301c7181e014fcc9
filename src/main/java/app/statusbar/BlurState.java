/*
 * Captures a view's background and its readable blur properties when the view is created, so they
 * can be restored later.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class BlurState {
    public BlurSettings blurMode;
    /**
     * The reference starts out empty, so get() returns null until a view is stored.
     */
    public WeakReference viewRef = new WeakReference(null);

    public boolean enabled;
    public Drawable originalBackground;
    public final LinkedHashMap props;

    public BlurState(View view) {
        this.props = new LinkedHashMap();
        this.originalBackground = view.getBackground();
        // Snapshot MIUI background blur properties as setter name -> arguments
        for (String str : new String[]{"MiViewBlurMode", "MiBackgroundBlurMode", "MiBackgroundBlurRadius", "MiBackgroundBlurScaleRatio"}) {
            Object invokeMethod = BlurHelper.invokeMethod(view, "get" + str);
            // A getter that returns null adds no entry, so the map holds only the properties that
            // returned a value.
            if (invokeMethod != null) {
                this.props.put("set" + str, new Object[]{invokeMethod});
            }
        }
    }
}
