/*
 * Takes a Context, passes it to x4.i_2.e with "it", and returns the stored view. Type 0 first
 * removes the view from a ViewGroup parent, because adding a view that still has a parent throws.
 * Other types return the view unchanged.
 */
package app.hook;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class ViewDetacher implements w4.c_2 {
    public final int type;
    public final View view;

    public ViewDetacher(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public Object h(Object obj) {
        switch (type) {
            case 0 -> {
                Context c = (Context) obj;
                x4.i_2.e(c, "it");
                ViewParent parent = view.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                return view;
            }

            default -> {
                Context c = (Context) obj;
                x4.i_2.e(c, "it");
                return view;
            }
        }
    }
}
