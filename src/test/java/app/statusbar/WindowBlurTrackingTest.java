/*
 * Checks the window blur hooks that TaskRunnable(16) installs on Window.setAttributes and
 * setFlags. ExampleXposedInterface replaces ControlCenterHooks.xposed, so the test can call a
 * hooked method through base.invoke. The static xposed field and hooks list are shared, so they
 * are swapped in at the start and restored in finally. ThemeApplier.applyWindowBlur turns the 50%
 * blur on and off around the window's own calls.
 */
package app.statusbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import com.xtjm.fusionstatusbar.ExampleXposedInterface;

import io.github.libxposed.api.XposedInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WindowBlurTrackingTest {
    /**
     * TaskRunnable kind 16 hooks Window.setAttributes/setFlags: a window under a 50% blur that sets
     * its own blur-behind radius gets it halved, and ending the blur brings back what it set.
     */
    @Test
    public void blurBehindSetByWindowIsScaledAndRestored() throws Exception {
        XposedInterface saved = ControlCenterHooks.xposed;
        ExampleXposedInterface base = new ExampleXposedInterface();
        ControlCenterHooks.xposed = base;
        ControlCenterHooks.hooks.clear();
        try {
            // Installs the hooks into base, so the invoke calls below pass through them.
            new TaskRunnable(16).run();
            Method setAttributes = Window.class.getDeclaredMethod("setAttributes", WindowManager.LayoutParams.class);
            Method setFlags = Window.class.getDeclaredMethod("setFlags", int.class, int.class);
            Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
            BlurSettings half = BlurSettings.defaults();
            half.blurPercent = 50;
            // Passing true starts the 50% blur that the hooks scale the window's own radius by.
            ThemeApplier.applyWindowBlur(null, window, half, true);

            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            attrs.copyFrom(window.getAttributes());
            attrs.setBlurBehindRadius(40);
            attrs.flags |= 4;
            // The window asks for radius 40 with flag value 4. It gets 20 and keeps the flag,
            // while the caller's attrs still read 40.
            base.invoke(setAttributes, window, attrs);
            assertEquals(20, window.getAttributes().getBlurBehindRadius());
            assertEquals(4, window.getAttributes().flags & 4);
            assertEquals(40, attrs.getBlurBehindRadius());

            // Passing the applied radius back keeps the base; a flag mask over bit 4 records the flag.
            attrs.copyFrom(window.getAttributes());
            base.invoke(setAttributes, window, attrs);
            assertEquals(20, window.getAttributes().getBlurBehindRadius());
            // Value 0 under mask 4 clears flag 4.
            base.invoke(setFlags, window, 0, 4);

            // Ending the blur restores the 40 the window set, and flag 4 stays cleared from the
            // setFlags call.
            ThemeApplier.applyWindowBlur(null, window, half, false);
            assertEquals(40, window.getAttributes().getBlurBehindRadius());
            assertEquals(0, window.getAttributes().flags & 4);
        } finally {
            ControlCenterHooks.xposed = saved;
            ControlCenterHooks.hooks.clear();
        }
    }
}
