package com.xtjm.fusionstatusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.statusbar.ConfigBroadcasts;
import app.statusbar.ContextHelper;
import app.statusbar.ControlUtils;
import app.statusbar.DesktopActionBridge;
import app.statusbar.DesktopActionReceiver;
import app.statusbar.DesktopConfig;

import com.miui.home.launcher.Launcher;
import com.miui.home.launcher.ShortcutIcon;
import com.miui.home.launcher.Workspace;
import com.miui.home.recents.GestureBackArrowView;
import com.miui.home.recents.GestureStubView;
import com.miui.home.recents.GestureStubView$3;
import com.miui.home.recents.GesturesBackTouchProcessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Launcher jobs, run through the module loaded by the example host into a fresh launcher process (the back arrow draws with native graphics). */
@RunWith(SettingsAppStart.Runner.class)
public class LauncherHooksTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ExampleXposedInterface base;
    private Launcher launcher;
    private Workspace workspace;

    /** The module is loaded, the launcher shows its workspace and resumes (its onResume runs through the hooks). */
    @Before
    public void startLauncher() throws Exception {
        ContextHelper.hooksInstalled.set(false);
        ContextHelper.configObserver = null;
        synchronized (ConfigBroadcasts.class) {
            ConfigBroadcasts.registeredPackages.clear();
        }
        base = new ExampleXposedInterface();
        ExampleHost.LoadParams params = new ExampleHost.LoadParams("com.miui.home", getClass().getClassLoader());
        new FusionModule(base, params).onPackageLoaded(params);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        workspace = new Workspace(launcher);
        launcher.setContentView(workspace);
        base.invoke(Launcher.class.getDeclaredMethod("onResume"), launcher);
    }

    /** The app saves desktop settings and publishes them, as its desktop page does. */
    private void publish(DesktopConfig config) {
        ControlUtils.writeDesktopSettings(app, config);
        ConfigBroadcasts.publishConfig(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DesktopConfig desktop(boolean hideIcons, int backStyle) {
        return new DesktopConfig(hideIcons, Set.of("com.example.mail"), new int[0], new String[0], new String[0], new int[0], backStyle, Color.GREEN, Color.BLUE, 48, 200);
    }

    private List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    /** The last desktop gesture sent asks SystemUI for action with toggle 1, under the app's signature. */
    private void assertSignedGestureSent(int action) {
        List<Intent> gestures = sent(ConfigBroadcasts.APP_PACKAGE + ".action.DESKTOP_GESTURE");
        assertFalse(gestures.isEmpty());
        Intent gesture = gestures.get(gestures.size() - 1);
        assertEquals(action, gesture.getIntExtra("desktop_action", 0));
        assertEquals(DesktopActionBridge.signAction(app, action, null, 1, gesture.getLongExtra("desktop_action_timestamp", 0),
                gesture.getStringExtra("desktop_action_nonce")), gesture.getStringExtra("desktop_action_signature"));
    }

    /** Icons of hidden apps put on the workspace are GONE, others stay; they come back once hiding is off. */
    @Test
    public void iconsOfHiddenAppsAreGoneWhileHidingIsOn() throws Exception {
        publish(desktop(true, 0));
        Method addInScreen = Workspace.class.getDeclaredMethod("addInScreen", View.class, long.class, int.class, int.class, int.class, int.class, boolean.class);
        View[] icons = new View[2];
        String[] apps = {"com.example.mail", "org.sample.notes"};
        for (int i = 0; i < 2; i++) {
            icons[i] = new ShortcutIcon(launcher);
            icons[i].setTag(new ComponentName(apps[i], apps[i] + ".Main"));
            base.invoke(addInScreen, workspace, icons[i], -100L, 0, 0, 0, 1, false);
        }
        assertEquals(View.GONE, icons[0].getVisibility());
        assertEquals(View.VISIBLE, icons[1].getVisibility());

        publish(desktop(false, 0));
        assertEquals(View.VISIBLE, icons[0].getVisibility());
    }

    /** A one-finger swipe down mapped to an action sends the signed gesture to SystemUI instead of the launcher's own handling. */
    @Test
    public void mappedSwipeSendsTheSignedGesture() throws Exception {
        publish(DesktopConfig.defaultConfig().withGestureAction(0, 10));
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0);
        assertEquals(Boolean.TRUE, base.invoke(Workspace.class.getDeclaredMethod("onVerticalGesture", int.class, MotionEvent.class), workspace, 11, swipe));
        assertEquals(0, workspace.ownSwipes);
        assertSignedGestureSent(10);
    }

    /** A back swipe held still past the delay runs the hold action on release, and the launcher is not told to go back. */
    @Test
    public void heldBackSwipeRunsTheHoldActionInsteadOfBack() throws Exception {
        publish(DesktopConfig.defaultConfig().withGestureAction(10, 10).withDelays(48, 200));
        Method onPointerEvent = GesturesBackTouchProcessor.class.getDeclaredMethod("onPointerEvent", MotionEvent.class, GestureStubView.class);
        Method onSwipeStart = GestureStubView$3.class.getDeclaredMethod("onSwipeStart", float.class);
        Method onSwipeStop = GestureStubView$3.class.getDeclaredMethod("onSwipeStop", boolean.class, float.class, boolean.class);
        GestureStubView$3 listener = new GestureStubView$3();
        // The host's touch handling tells its swipe listener while it handles an event; a later
        // hook makes that call as the framework would, through the listener's hooks.
        base.hook(onPointerEvent).intercept(chain -> {
            int action = ((MotionEvent) chain.getArg(0)).getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                base.invoke(onSwipeStart, listener, 0f);
            } else if (action == MotionEvent.ACTION_UP) {
                base.invoke(onSwipeStop, listener, true, 0f, false);
            }
            return chain.proceed();
        });
        GesturesBackTouchProcessor processor = new GesturesBackTouchProcessor();
        GestureStubView edge = new GestureStubView(launcher);
        long down = SystemClock.uptimeMillis();
        int[][] events = {{MotionEvent.ACTION_DOWN, 0, 2}, {MotionEvent.ACTION_MOVE, 20, 150}, {MotionEvent.ACTION_MOVE, 400, 150}, {MotionEvent.ACTION_UP, 420, 150}};
        for (int[] e : events) {
            base.invoke(onPointerEvent, processor, MotionEvent.obtain(down, down + e[1], e[0], e[2], 300, 0), edge);
        }
        assertEquals(Boolean.FALSE, listener.goBack);
        // The hold action is posted to the launcher's main handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertSignedGestureSent(10);
    }

    /** With a back style chosen, the arrow's own drawing is clipped away and the module paints the chosen background. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backArrowIsDrawnInTheChosenStyle() throws Exception {
        publish(desktop(false, 1));
        GestureBackArrowView arrow = new GestureBackArrowView(launcher);
        arrow.layout(0, 0, 100, 400);
        Bitmap bitmap = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        base.invoke(GestureBackArrowView.class.getDeclaredMethod("onDraw", Canvas.class), arrow, new Canvas(bitmap));
        int[] pixels = new int[100 * 400];
        bitmap.getPixels(pixels, 0, 100, 0, 0, 100, 400);
        int red = 0;
        int green = 0;
        for (int pixel : pixels) {
            red += pixel == Color.RED ? 1 : 0;
            green += pixel == Color.GREEN ? 1 : 0;
        }
        assertEquals(0, red);
        assertTrue(green > 0);
    }

    /** On resume the launcher asks the app for its config, and takes what the app answers. */
    @Test
    public void launcherAsksForTheConfigOnResumeAndTakesTheAnswer() {
        List<Intent> requests = sent(ConfigBroadcasts.ACTION_REQUEST_CONFIG);
        assertFalse(requests.isEmpty());
        ControlUtils.writeDesktopSettings(app, DesktopConfig.defaultConfig().withGestureAction(0, 10));
        new DesktopActionReceiver(1, app).onReceive(app, requests.get(requests.size() - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, ContextHelper.config.getGestureAction(0));
    }
}
