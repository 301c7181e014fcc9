/*
 * Maps a Context to a fixed View; the Context itself is not used. Mode 0 first removes the view
 * from its ViewGroup parent, since Android refuses to add a view that still has a parent. Every
 * other mode returns the view unchanged.
 */
package app.statusbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewProvider implements w4.c_2 {
    public final int mode;
    public final View view;

    public ViewProvider(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override public final Object h(Object obj) {
        Context it = (Context) obj;
        switch (mode) {
            case 0:
                x4.i_2.e(it, "it");
                View view = this.view;
                // A null parent, or one that is not a ViewGroup, leaves the view untouched.
                ViewParent parent = view.getParent();
                ViewGroup viewGroup = null;
                if (parent instanceof ViewGroup) {
                    viewGroup = (ViewGroup) parent;
                }
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                return view;
            case 1:
            default:
                x4.i_2.e(it, "it");
                return this.view;
        }
    }
}
