/*
 * Finds the side bar view among image views of one package, registers a broadcast receiver once,
 * hooks constructors of region sampling helper classes, and can fake an edge swipe on a view.
 * handleSidebarView stores each accepted view in lastSidebarView and, on the first acceptance,
 * registers the receiver for the show-sidebar action. hookSamplingHelpers runs at most once after
 * a non-null class loader and returns how many constructors it hooked. The atomic flags, handler
 * and view references are static and shared by all callers.
 */
package app.statusbar;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.xtjm.fusionstatusbar.FusionModule;

import io.github.libxposed.api.XposedInterface;
import io.github.libxposed.api.XposedModule;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SidebarHelper {
    /**
     * Tried in order; names the class loader cannot find are skipped.
     */
    public static final String[] samplerClasses = new String[]{
            "com.android.systemui.navigationbar.gestural.RegionSamplingHelper",
            "com.android.systemui.shared.navigationbar.RegionSamplingHelper",
            "com.android.wm.shell.shared.handles.RegionSamplingHelper"
    };
    /**
     * Once set, hookSamplingHelpers returns 0 without retrying, even if it installed no hook.
     */
    public static final AtomicBoolean sidebarHooked = new AtomicBoolean();
    /**
     * Reset when registration fails so a later side bar view can try again.
     */
    public static final AtomicBoolean receiverRegistered = new AtomicBoolean();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Map viewCache = Collections.synchronizedMap(new WeakHashMap());
    public static volatile WeakReference lastSidebarView = new WeakReference(null);
    public static final WindowAttachListener samplingState = new WindowAttachListener();

    public static void handleSidebarView(View v) {
        String idName;
        Context context;
        // Only ImageViews from this one package are considered; any other view returns at once.
        if (v instanceof ImageView && "com.miui.securitycenter".equals(v.getContext().getPackageName())) {
            try {
                // A view with no id, or an id without an entry name, gets an empty name, which
                // never matches.
                idName = v.getId() != View.NO_ID ? v.getResources().getResourceEntryName(v.getId()) : "";
            } catch (Resources.NotFoundException ignored) {
                idName = "";
            }
            // Acceptance comes from the view's own id name, then any ancestor's class name or id
            // name, and last the geometry check once the walk reaches a non-View parent.
            if (!isSidebarName(idName)) {
                ViewParent parent = v.getParent();
                while (true) {
                    if (!(parent instanceof View)) {
                        // No side bar ancestor: accept only a narrow, tall view near a screen edge.
                        int width;
                        int height;
                        // An unattached view has no reliable size or position, so it is rejected.
                        if (v.isAttachedToWindow()) {
                            width = v.getWidth();
                            height = v.getHeight();
                        } else {
                            return;
                        }
                        float density = v.getResources().getDisplayMetrics().density;
                        int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                        int screenHeight = v.getResources().getDisplayMetrics().heightPixels;
                        // Example on a 1080 x 2400 screen at density 3: width must be 1 to 108 px,
                        // a 60 px wide view needs height 120 to 2040 px, and it is rejected when
                        // its left x exceeds 72 while its right edge stays below 1008.
                        if (width <= 0 || (float) width > 36.0F * density) {
                            return;
                        }
                        if (height < width * 2) {
                            return;
                        }
                        if ((float) height > (float) screenHeight * 0.85F) {
                            return;
                        }
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // Passing needs only one edge within 24 dp of the matching screen edge.
                        if (location[0] > 24.0F * density && location[0] + width < screenWidth - 24.0F * density) {
                            return;
                        }
                        break;
                    } else if (isSidebarName(parent.getClass().getName())) {
                        break;
                    } else {
                        View parentView = (View) parent;
                        String parentIdName;
                        try {
                            parentIdName = parentView.getId() != View.NO_ID ? parentView.getResources().getResourceEntryName(parentView.getId()) : "";
                        } catch (Resources.NotFoundException ignored) {
                            parentIdName = "";
                        }
                        if (isSidebarName(parentIdName)) {
                            break;
                        }
                        parent = parent.getParent();
                    }
                }
            }
            lastSidebarView = new WeakReference(v);
            context = v.getContext();
            // compareAndSet lets exactly one caller attempt registration even if several views
            // arrive together.
            if (receiverRegistered.compareAndSet(false, true)) {
                // The application context is preferred so the receiver is not bound to the view's
                // own context.
                Context ctx = context.getApplicationContext();
                if (ctx == null) {
                    ctx = context;
                }
                try {
                    // Broadcasts are delivered on the main thread through mainHandler, and only
                    // from senders holding the given permission.
                    ctx.registerReceiver(new SystemStartReceiver(3), new IntentFilter("io.github.example.fusionstatusbar.action.SHOW_SIDEBAR"), "com.android.systemui.permission.SELF", mainHandler, 2);
                    Log.i("FusionStatusBar", "native sidebar action receiver registered");
                } catch (Throwable registerError) {
                    // Allow another attempt on the next accepted side bar view.
                    receiverRegistered.set(false);
                    Log.w("FusionStatusBar", "sidebar action receiver registration failed", registerError);
                }
            }
        }
    }

    public static int hookSamplingHelpers(FusionModule module, ClassLoader classLoader) {
        // A null loader returns before the flag is set, so a later call with a real loader still
        // hooks.
        if (classLoader == null || !sidebarHooked.compareAndSet(false, true)) {
            return 0;
        }
        int hooked = 0;
        for (int i = 0; i < 3; i++) {
            String name = samplerClasses[i];
            Class cls;
            try {
                cls = Class.forName(name, false, classLoader);
            } catch (ClassNotFoundException ignored) {
                continue;
            }
            // A constructor with at least one View-typed parameter is hooked once; the break stops
            // at the first such parameter whether the hook succeeded or not.
            for (Constructor ctor : cls.getDeclaredConstructors()) {
                Class[] types = ctor.getParameterTypes();
                int typeCount = types.length;
                for (int j = 0; j < typeCount; j++) {
                    if (View.class.isAssignableFrom(types[j])) {
                        try {
                            ((XposedModule) module).hook(ctor)
                                    .setId("fusion-statusbar:sidebar-" + ctor.toGenericString())
                                    .setExceptionMode(XposedInterface.ExceptionMode.PROTECTIVE)
                                    .intercept(new MiuiHookDispatcher(8));
                            hooked++;
                        } catch (Throwable hookErr) {
                            Log.w("FusionStatusBar", "sidebar sampling hook failed " + name, hookErr);
                        }
                        break;
                    }
                }
            }
        }
        if (hooked == 0) {
            Log.w("FusionStatusBar", "sidebar sampling helper unavailable");
        }
        return hooked;
    }

    /**
     * Sends a down, move and up gesture across the view: direction 0 starts near the left edge and
     * moves right, any other value starts near the right edge and moves left.
     */
    public static void simulateEdgeSwipe(View view, int direction) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Half the width clamped to 1..4 px: a 6 px view gives 3, a 20 px view gives 4.
        float inset = Math.min(4.0F, Math.max(1.0F, (float) view.getWidth() / 2.0F));
        float startX = direction == 0
                ? loc[0] + inset
                : loc[0] + view.getWidth() - inset;
        float y = loc[1] + Math.max(1.0F, (float) view.getHeight() / 2.0F);
        // At least 160 px; at density 2.75 it is 220 px.
        float dist = Math.max(160.0F, 80.0F * view.getResources().getDisplayMetrics().density);
        float endX = direction == 0 ? startX + dist : startX - dist;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, 0, startX, y, 0);
        MotionEvent move = MotionEvent.obtain(now, now + 20, 2, endX, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 21, 1, endX, y, 0);
        down.setSource(9999);
        move.setSource(9999);
        up.setSource(9999);
        try {
            view.dispatchTouchEvent(down);
            view.dispatchTouchEvent(move);
            view.dispatchTouchEvent(up);
        } finally {
            down.recycle();
            move.recycle();
            up.recycle();
        }
    }

    public static boolean isSidebarName(String name) {
        // The root locale keeps lowercasing independent of the device language; matching is by
        // substring, so "my_sidebar_icon" matches.
        String lower = name.toLowerCase(Locale.ROOT);
        return lower.contains("sidebar") || lower.contains("side_bar") || lower.contains("dock_line") || lower.contains("videobox");
    }
}
