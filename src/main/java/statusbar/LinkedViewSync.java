package statusbar;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a view in step with the partner it is linked to: the partner's visibility, alpha and
 * translation, with the view's outline rounded by the configured radius.
 */
public final class LinkedViewSync {
    public static final Map<View, ViewLink> links = Collections.synchronizedMap(new WeakHashMap<>());
    public static volatile Settings settings = new Settings(new Option(false), false, 0.0f);

    /** Whether linked views are synced at all. */
    public static final class Option {
        public final boolean enabled;

        public Option(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final class Settings {
        public final Option syncOption;
        public final boolean useRadius;
        public final float radiusDp;

        public Settings(Option syncOption, boolean useRadius, float radiusDp) {
            this.syncOption = syncOption;
            this.useRadius = useRadius;
            this.radiusDp = radiusDp;
        }
    }

    /** radiusPx 0 removes the rounding and gives the view its own outline back. */
    public static void syncWith(View view, View linked, float radiusPx) {
        if (view.getVisibility() != linked.getVisibility()) {
            view.setVisibility(linked.getVisibility());
        }
        view.setAlpha(linked.getAlpha());
        view.setTranslationX(linked.getTranslationX());
        view.setTranslationY(linked.getTranslationY());
        if (radiusPx > 0.0f) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View target, Outline outline) {
                    outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radiusPx);
                }
            });
            view.setClipToOutline(true);
        } else {
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            view.setClipToOutline(false);
        }
        view.invalidateOutline();
    }
}
