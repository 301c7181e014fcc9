/*
 * Installs reflective hooks on SystemUI navigation-bar classes through
 * ControlCenterHooks.hookMethod and returns how many were installed. It also holds helpers for
 * layout refresh, input flag computation and range updates. The five public fields are untyped and
 * each method casts them to the type it needs, so a caller must set them to matching objects
 * before calling. refreshLayout relies on frameField and updateMethod as set by hookNavigationBar.
 */
package app.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import app.hook.AppLog;
import app.hook.DrawCallback;
import app.hook.HookSettings;
import app.hook.NavBarMode;
import app.hook.NavInsetsCallback;
import app.hook.ViewBackgroundHooker;
import app.statusbar.ControlCenterHooks;
import app.statusbar.DispatchHooker;
import h.q_2;
import h0.o_2;
import app.action.q0_2;
import l0.h1_2;
import r2.h_2;
import s1.t_2;
import u.z_2;
import y1.f0_2;
import y1.p_2;
import z1.u_2;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class GestureLineHook {
   public Object host;
   public Object ref;
   public Object frameField;
   /**
    * Reentrancy guard for computeFlags, held for one call and cleared in its finally block.
    */
   public boolean running;
   public Object updateMethod;

   /**
    * Reads updateMethod as a Map keyed by mode and gives 0 for a mode with no entry.
    */
   public int getCount(final NavBarMode navBarMode) {
      return (Integer) ((Map) this.updateMethod).getOrDefault(navBarMode, 0);
   }

   /**
    * Returns 1 when the draw hook is installed and 0 when hooking fails or any class or field
    * lookup throws.
    */
   public int hookBarBackground(final ClassLoader loader, final h1.d_2 param, final HookSettings settings, final Field forcedVisibleField) {
      try {
         final Class<?> drawableClass = Class.forName("com.android.systemui.shared.statusbar.phone.BarTransitions$BarBackgroundDrawable",
               false, loader);
         final Class<?> navBarViewClass = Class.forName("com.android.systemui.navigationbar.views.NavigationBarView", false, loader);
         // getField resolves only public fields, so a non-public field lands in the catch and
         // gives 0.
         final Field navBarModeField = navBarViewClass.getField("mNavBarMode");
         final Field backGestureField = navBarViewClass.getField("mEdgeBackGestureHandler");
         return ControlCenterHooks.hookMethod("gesture-line-background", drawableClass.getMethod("draw", Canvas.class),
               new ViewBackgroundHooker(this, navBarViewClass, settings, backGestureField, navBarModeField, forcedVisibleField)) ? 1 : 0;
      } catch (ReflectiveOperationException e) {
         return 0;
      }
   }

   /**
    * The hook key ends with the class name, so each hooked class gets its own key, and a missing
    * class or onDraw gives 0.
    */
   public int hookDraw(final ClassLoader loader, final String className, final h1.d_2 param, final HookSettings settings, final boolean decoration) {
      try {
         // getDeclaredMethod sees only methods declared on that class itself, and setAccessible
         // lets a non-public onDraw be hooked.
         final Method onDraw = Class.forName(className, false, loader).getDeclaredMethod("onDraw", Canvas.class);
         onDraw.setAccessible(true);
         return ControlCenterHooks.hookMethod("gesture-line-draw:".concat(className), onDraw, new DrawCallback(this, settings, decoration)) ? 1 : 0;
      } catch (ClassNotFoundException | NoSuchMethodException e) {
         return 0;
      }
   }

   /**
    * Returns the total number of hooks installed, which is 6 when all succeed: insets, ime, three
    * draw hooks and the background.
    */
   public int hookNavigationBar(final ClassLoader loader, final h1.d_2 param, final HookSettings settings) {
      int count;
      int background;
      try {
         final Class<?> navBarClass = Class.forName("com.android.systemui.navigationbar.views.NavigationBar", false, loader);
         final Field contextField = navBarClass.getField("mContext");
         final Method getDisplayId = Context.class.getMethod("getDisplayId", (Class<?>[]) null);
         final Field navBarModeField = navBarClass.getField("mNavBarMode");
         final Field windowManagerField = navBarClass.getField("mWindowManager");
         final Field backGestureField = navBarClass.getField("mEdgeBackGestureHandler");
         // The flag field is looked up on the declared type of the back-gesture handler field, not
         // on the navigation bar class.
         final Field forcedVisibleField = backGestureField.getType().getField("mIsButtonForcedVisible");
         // Kept for refreshLayout, which reads the frame and reinvokes updateViewLayout with the
         // current rotation.
         this.frameField = navBarClass.getField("mFrame");
         this.updateMethod = navBarClass.getMethod("updateViewLayout", int.class);
         final Method layoutParamsMethod = navBarClass.getMethod("getBarLayoutParamsForRotation", int.class);
         final Method imeStatusMethod = navBarClass.getMethod("setImeWindowStatus", int.class, int.class, int.class, boolean.class);
         // The insets hook is required, and when it fails nothing else is attempted and 0 is
         // returned.
         if (!ControlCenterHooks.hookMethod("gesture-line-insets", layoutParamsMethod, new NavInsetsCallback(this, getDisplayId, contextField,
               windowManagerField, settings, navBarModeField, forcedVisibleField, backGestureField))) {
            return 0;
         }
         count = 1 + (ControlCenterHooks.hookMethod("gesture-line-ime", imeStatusMethod, new DispatchHooker(this, settings)) ? 1 : 0)
               + hookDraw(loader, "com.android.systemui.navigationbar.gestural.NavigationHandle", param, settings, false)
               + hookDraw(loader, "com.android.systemui.navigationbar.gestural.QuickswitchOrientedNavHandle", param, settings,
               false) + hookDraw(loader,
               "com.android.wm.shell.multitasking.miuimultiwinswitch.miuiwindowdecor.decoration.MiuiDecorationBottomView",
               param, settings, true);
         background = hookBarBackground(loader, param, settings, forcedVisibleField);
      } catch (ReflectiveOperationException | RuntimeException e) {
         AppLog.logErrorWith("FusionStatusBar", "gesture navigation window unavailable", e);
         return 0;
      }
      return count + background;
   }

   public int computeFlags(final o_2 windowParams, final u_2 inputEvent, final boolean boundsFlag) {
      final s1.d_2 tracker = (s1.d_2) this.ref;
      // hitResult is reused for every item and is cleared after each handoff, so the next item
      // starts empty.
      final p_2 hitResult = (p_2) this.updateMethod;
      // A nested call made while a call is already running returns 0 at once.
      if (this.running) {
         return 0;
      }
      try {
         this.running = true;
         final q0_2 geometricBounds = ((h_2) this.frameField).f(windowParams, inputEvent);
         final q_2 list = (q_2) geometricBounds.c;
         // noneActive stays true only when no item has d or h set.
         boolean noneActive = true;
         for (int i = 0, d = list.d(); i < d; ++i) {
            final s1.u_2 item = (s1.u_2) list.e(i);
            if (item.d || item.h) {
               noneActive = false;
               break;
            }
         }
         for (int j = 0, d2 = list.d(); j < d2; ++j) {
            final s1.u_2 item2 = (s1.u_2) list.e(j);
            // When no item is active every item is processed; otherwise only items passing t_2.b
            // are.
            if (noneActive || t_2.b(item2)) {
               ((f0_2) this.host).A(item2.c, (p_2) this.updateMethod, item2.i, true);
               if (!hitResult.d.h()) {
                  tracker.a(item2.a, hitResult, t_2.b(item2));
                  hitResult.clear();
               }
            }
         }
         final boolean dispatched = tracker.b(geometricBounds, boundsFlag);
         int movedFlag = 0;
         movement:
         {
            // movedFlag becomes 1 only when geometricBounds.b is false and some item fails the
            // f1.b_2.b check against 0L while its b() is true.
            if (!geometricBounds.b) {
               for (int k = 0, d3 = list.d(); k < d3; ++k) {
                  final s1.u_2 item3 = (s1.u_2) list.e(k);
                  if (!f1.b_2.b(t_2.g(item3, true), 0L)) {
                     if (item3.b()) {
                        movedFlag = 1;
                        break movement;
                     }
                  }
               }
            }
            // This line runs only when the loop finishes without breaking out of the labeled
            // block.
            movedFlag = 0;
         }
         int consumedFlag = 0;
         for (int l = 0, d4 = list.d(); l < d4; ++l) {
            if (((s1.u_2) list.e(l)).b()) {
               consumedFlag = 1;
               break;
            }
         }
         // Bit 0: dispatch result, bit 1: consumed movement, bit 2: any change consumed.
         return (dispatched ? 1 : 0) | movedFlag << 1 | consumedFlag << 2;
      } finally {
         this.running = false;
      }
   }

   public void refreshLayout() {
      // When the navigation bar has been collected, the relayout is skipped but the views below
      // are still invalidated.
      final Object navigationBar = ((WeakReference) this.ref).get();
      if (navigationBar != null) {
         try {
            final Object frame = ((Field) this.frameField).get(navigationBar);
            if (frame instanceof View) {
               final View view = (View) frame;
               // The relayout needs an attached view with a display, because the rotation is read
               // from that display.
               if (view.isAttachedToWindow() && view.getDisplay() != null) {
                  ((Method) this.updateMethod).invoke(navigationBar, view.getDisplay().getRotation());
               }
            }
         } catch (ReflectiveOperationException | RuntimeException e) {
            AppLog.logErrorWith("FusionStatusBar", "gesture navigation layout refresh failed", e);
         }
      }
      // The iteration locks the set itself, so code that changes it elsewhere must take the same
      // lock.
      synchronized ((Set) this.host) {
         for (View view : (Set<View>) this.host) {
            // postInvalidate only queues a redraw, so it may be called off the UI thread.
            view.postInvalidate();
         }
      }
   }

   public void updateRange(final int n, final int position) {
      // The int is compared as a float, and a negative n is passed to q.b_2.a with a message.
      if (!(n >= 0.0f)) {
         q.b_2.a("Index should be non-negative (" + n + ")");
      }
      ((h1_2) this.host).h(n);
      final z_2 rangeState = (z_2) this.updateMethod;
      // The range is rebuilt only when n differs from the stored value, so repeated calls with the
      // same n leave it untouched.
      if (n != rangeState.e) {
         rangeState.e = n;
         // Window start aligned down to a multiple of 30, widened by 100 before and 130 after.
         final int windowStart = n / 30 * 30;
         // For example, n 75 gives start 60 and range 0..190 because the lower bound is clamped at
         // 0, while n 250 gives start 240 and range 140..370.
         final kotlin.ranges.IntRange range = a.a_2.I(Math.max(windowStart - 100, 0), windowStart + 130);
         rangeState.d.setValue(range);
      }
      ((h1_2) this.ref).h(position);
   }
}
