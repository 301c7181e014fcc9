// Stand-in for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt: a = LocalConfiguration, f = LocalView; b(view) = the values a composition in that view gets; static a(...) = ProvideAndroidCompositionLocals.
package z1;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import l0.y2_2;

public final class l0_2 {
    public static final y2_2 a = new y2_2(new h1_2.Defaults(6));
    public static final y2_2 f = new y2_2(new h1_2.Defaults(7));

    private l0_2() {
    }

    /** The Android and platform locals for a composition shown in view. */
    public static final runtime.ProvidedValue[] b(View view) {
        Configuration configuration = view.getResources().getConfiguration();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        v2.m_2 direction = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? v2.m_2.Rtl : v2.m_2.Ltr;
        return new runtime.ProvidedValue[]{
                f.a(view),
                a.a(configuration),
                h1_2.h.a(new v2.DensityImpl(metrics.density, configuration.fontScale)),
                h1_2.n.a(direction),
                h1_2.t.a(c(metrics)),
                h1_2.l.a(new n1.a_2(view))};
    }

    /** A WindowInfo whose container is the display. */
    static final s1_2 c(DisplayMetrics metrics) {
        return new s1_2(((long) metrics.widthPixels << 32) | (metrics.heightPixels & 0xffffffffL));
    }

    /** ProvideAndroidCompositionLocals(owner, content): the owner stand-in holds no view, so the locals the composition got from its view stay; content runs. */
    public static final void a(u_2 owner, w4.e_2 content, l0.t_2 composer, int flags) {
        content.g(composer, (flags >> 3) & 14);
    }
}
