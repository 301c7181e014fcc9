// Stand-in for androidx.compose.foundation.layout.WindowInsetsHolder (a captionBar, b displayCutout, f statusBars, read live from the view's root insets; v = the holders by view).
package r;

import android.view.View;
import android.view.WindowInsets;
import java.util.WeakHashMap;

public final class p1_2 {
    /** Holders by view (a null key for a composition without a view). */
    public static final WeakHashMap v = new WeakHashMap();
    public final o1_2 a;
    public final o1_2 b;
    public final o1_2 f;

    p1_2(View view) {
        this.a = new ViewInsets(view, WindowInsets.Type.captionBar());
        this.b = new ViewInsets(view, WindowInsets.Type.displayCutout());
        this.f = new ViewInsets(view, WindowInsets.Type.statusBars());
    }

    @SuppressWarnings("unchecked")
    static synchronized p1_2 current(View view) {
        p1_2 holder = (p1_2) v.get(view);
        if (holder == null) {
            holder = new p1_2(view);
            v.put(view, holder);
        }
        return holder;
    }

    /** One inset type of a view's root window insets, in px; none while the view has no window. */
    static final class ViewInsets implements o1_2 {
        final View view;
        final int type;

        ViewInsets(View view, int type) {
            this.view = view;
            this.type = type;
        }

        android.graphics.Insets insets() {
            WindowInsets root = view == null ? null : view.getRootWindowInsets();
            return root == null ? android.graphics.Insets.NONE : root.getInsets(type);
        }

        @Override
        public int a(v2.c_2 density, v2.m_2 layoutDirection) {
            return insets().left;
        }

        @Override
        public int b(v2.c_2 density, v2.m_2 layoutDirection) {
            return insets().right;
        }

        @Override
        public int c(v2.c_2 density) {
            return insets().top;
        }

        @Override
        public int d(v2.c_2 density) {
            return insets().bottom;
        }
    }
}
