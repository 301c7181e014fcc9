/*
 * A task object in one of two modes whose arguments are fixed at construction. n makes a fresh
 * copy bound to a receiver stored in scope, g calls n and then runs q on that copy, and q does the
 * work. In mode 0, q loads an app icon for a package into the target's iconCache and falls back to
 * a default on failure. In mode 1, q starts two child jobs on the scope.
 */
package app.hook;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class IconLoadTask extends r4.i_2 implements w4.e_2 {
    public final int mode;
    public final Object arg0, arg1, arg2;
    public Object scope;

    public IconLoadTask(Object a0, Object a1, Object a2, p4.c_2 completion, int mode) {
        super(2, completion);
        this.mode = mode;
        arg0 = a0;
        arg1 = a1;
        arg2 = a2;
    }

    @Override
    public final p4.c_2 n(Object receiver, p4.c_2 completion) {
        IconLoadTask task;
        // Mode 0 is the only case; any other mode value builds a mode 1 task.
        switch (mode) {
            case 0 -> {
                task = new IconLoadTask((g1.f_2) arg0, (KeyboardTarget) arg1, (String) arg2, completion, 0);
                task.scope = receiver;
            }
            default -> {
                task = new IconLoadTask((s1.y_2) arg0, (y.p0_2) arg1, (j0.d1_2) arg2, completion, 1);
                task.scope = receiver;
            }
        }
        return task;
    }

    @Override
    public final Object g(Object a, Object b) {
        switch (mode) {
            case 0 -> {
                // Mode 0 hands back what q returns, the cached icon.
                return ((IconLoadTask) n((f5.v_2) a, (p4.c_2) b)).q(l4.n_2.a);
            }
            default -> {
                IconLoadTask task = (IconLoadTask) n((f5.v_2) a, (p4.c_2) b);
                l4.n_2 unit = l4.n_2.a;
                // Other modes discard q's result and return the unit value.
                task.q(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object q(Object result) {
        switch (mode) {
            case 0 -> {
                f5.v_2 scope = (f5.v_2) this.scope;
                l4.k_2.T(result);
                KeyboardTarget hook = (KeyboardTarget) arg1;
                String pkg = (String) arg2;
                Object loaded;
                try {
                    Drawable appIcon = hook.context.getPackageManager().getApplicationIcon(pkg);
                    x4.i_2.d(appIcon, "getApplicationIcon(...)");
                    // The icon drawable is passed with 96 and 96 to obtain a Bitmap.
                    Bitmap bitmap = z4.a_2.F(appIcon, 96, 96);
                    loaded = new g1.f_2(bitmap);
                } catch (Throwable e) {
                    loaded = l4.k_2.k(e);
                }
                g1.f_2 fallback = (g1.f_2) arg0;
                // A failed load falls back to the default icon.
                if (loaded instanceof l4.i_2) {
                    loaded = fallback;
                }
                g1.f_2 icon = (g1.f_2) loaded;
                // The cache gets an entry for the package whether the load succeeded or fell back.
                hook.iconCache.put(pkg, icon);
                return loaded;
            }
            default -> {
                l4.k_2.T(result);
                f5.v_2 scopeObj = (f5.v_2) scope;
                s1.y_2 info = (s1.y_2) arg0;
                // Two child jobs start on the same scope, both receiving the same info object.
                f5.y_2.q(scopeObj, null, new y.u_2(info, (y.p0_2) arg1, null, 0), 1);
                f5.y_2.q(scopeObj, null, new f2.a_2(info, (j0.d1_2) arg2, null, 17), 1);
                return l4.n_2.a;
            }
        }
    }
}
