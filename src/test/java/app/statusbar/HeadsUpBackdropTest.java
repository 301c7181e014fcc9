/*
 * Checks under Robolectric how NotificationSurfaceHooks.applyHeadsUpState builds the surface
 * behind a heads-up row's normal background. The test links a Row to its Background through
 * mBackgroundNormal and registers the background's drawable in the static headsUpBackgrounds map.
 * It then reads the resulting RoundRectDrawable back from the static BlurHelper.viewStates map.
 * Both maps are shared state, so the test removes its own entry before running the second case.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class HeadsUpBackdropTest {
    /** A notification background view: it draws its own mBackground. */
    public static final class Background extends View {
        /**
         * The test swaps this drawable between the two cases, so the second call sees a drawable
         * that has no entry in headsUpBackgrounds.
         */
        public Drawable mBackground;

        public Background(Context context) {
            super(context);
        }
    }

    /** A heads-up notification row. */
    public static final class Row extends FrameLayout {
        public View mBackgroundNormal;

        public Row(Context context) {
            super(context);
        }

        /**
         * Fixed at true, so the test never covers a row that is not heads-up.
         */
        public boolean isHeadsUp() {
            return true;
        }
    }

    /**
     * A heads-up row whose background is the tracked transparent heads-up drawable, under a kind-11
     * surface of material 1, gets the mode's fill under it; another background gets none.
     */
    @Test
    public void transparentHeadsUpBackgroundGetsModeFillBehindIt() {
        Context context = RuntimeEnvironment.getApplication();
        Row row = new Row(context);
        Background background = new Background(context);
        row.mBackgroundNormal = background;
        row.addView(background);
        GradientDrawable transparent = new GradientDrawable();
        transparent.setColor(Color.TRANSPARENT);
        background.mBackground = transparent;
        // The map holds the drawable only weakly, so the local variable transparent is what keeps
        // it reachable while the test runs.
        NotificationSurfaceHooks.headsUpBackgrounds.put(background, new WeakReference<>(transparent));
        NotificationWrapper wrapper = NotificationWrapper.defaults();
        // The expected fill is not hard-coded; it is recomputed below from resolveMaterial(11) for
        // the same context.
        wrapper.config.mode = 11;
        wrapper.config.material = 1;

        NotificationSurfaceHooks.applyHeadsUpState(row, wrapper);
        // viewStates is keyed by the background view, and the drawable its viewRef holds is cast
        // to RoundRectDrawable.
        RoundRectDrawable surface = (RoundRectDrawable) BlurHelper.viewStates.get(background).viewRef.get();
        assertSame(transparent, surface.icon);
        assertEquals(util.ColorUtils.fillColor(util.ColorUtils.resolveMaterial(11, context)), surface.scrim);

        // After the entry is removed and an opaque white drawable is swapped in, the background is
        // untracked, so the same call must leave scrim at 0, meaning no fill.
        NotificationSurfaceHooks.headsUpBackgrounds.remove(background);
        background.mBackground = new ColorDrawable(Color.WHITE);
        NotificationSurfaceHooks.applyHeadsUpState(row, wrapper);
        assertEquals(0, ((RoundRectDrawable) BlurHelper.viewStates.get(background).viewRef.get()).scrim);
    }
}
