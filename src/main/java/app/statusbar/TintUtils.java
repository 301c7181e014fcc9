package app.statusbar;

import android.graphics.Color;
import android.view.View;

/**
 * The elevation shadow of an editor card surface: its strength follows the surface alpha (26 of
 * 255 at 100 percent); a dark surface gets a light shadow so the edge stays visible.
 */
public abstract class TintUtils {

    public static void apply(int colorMode, int alpha, View view, boolean dark) {
        int a = Math.round(26 * Math.max(0, Math.min(100, alpha)) / 100.0f);
        int shadow = dark ? Color.argb(a, 255, 255, 255) : Color.argb(a, 0, 0, 0);
        view.setOutlineAmbientShadowColor(shadow);
        view.setOutlineSpotShadowColor(shadow);
    }
}
