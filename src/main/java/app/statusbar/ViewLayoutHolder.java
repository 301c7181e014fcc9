/*
 * Bundles a view with its layout params and an int position; the constructor takes position before
 * the params.
 */
package app.statusbar;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLayoutHolder {
    public final View view;
    public final ViewGroup.LayoutParams layoutParams;
    public final int position;

    public ViewLayoutHolder(View view, int position, ViewGroup.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
        this.position = position;
    }
}
