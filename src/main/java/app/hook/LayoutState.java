/*
 * Snapshots a LinearLayout's orientation, a given height and the layout params of its first two
 * children, so restoreLayout can later put them back on the same layout.
 */
package app.hook;

import android.view.ViewGroup;
import android.widget.LinearLayout;

/** 布局复原配置 */
public final class LayoutState {
    public final int orientation, height;
    public final LinearLayout.LayoutParams[] p = new LinearLayout.LayoutParams[2];
    /**
     * The layout needs at least two children, because getChildAt returns null past the end and the
     * call on it then throws; params of any other type leave that slot null, and restore skips it.
     */
    public LayoutState(LinearLayout i, int h) { orientation = i.getOrientation(); height = h; for (int x = 0; x < p.length; x++) { ViewGroup.LayoutParams q = i.getChildAt(x).getLayoutParams(); if (q instanceof LinearLayout.LayoutParams) p[x] = new LinearLayout.LayoutParams((LinearLayout.LayoutParams)q); } }
    /**
     * Each saved params object is copied again so the snapshot can be reused; the layout's height
     * is only reassigned when it differs.
     */
    public void restoreLayout(LinearLayout i) { i.setOrientation(orientation); ViewGroup.LayoutParams q = i.getLayoutParams(); if (q != null && q.height != height) { q.height = height; i.setLayoutParams(q); } for (int x = 0; x < p.length; x++) if (p[x] != null) i.getChildAt(x).setLayoutParams(new LinearLayout.LayoutParams(p[x])); }
}
