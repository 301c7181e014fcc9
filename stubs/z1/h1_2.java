// Stand-in for androidx.compose.ui.platform.CompositionLocalsKt: h = LocalDensity, n = LocalLayoutDirection, p = LocalSoftwareKeyboardController, t = LocalWindowInfo, l = LocalHapticFeedback, j = LocalFontFamilyResolver (the composition provides them from its view, see z1.l0_2.b).
package z1;

import l0.y2_2;

public final class h1_2 {
    public static final y2_2 h = new app.runtime.StaticLocal(new Defaults(0));
    public static final y2_2 n = new y2_2(new Defaults(1));
    public static final y2_2 p = new y2_2(new Defaults(2));
    public static final y2_2 t = new y2_2(new Defaults(3));
    public static final y2_2 l = new y2_2(new Defaults(4));
    public static final y2_2 j = new y2_2(new Defaults(5));

    private h1_2() {
    }

    /** Values for a composition with no view: the system display's density, left to right, no keyboard, the display's size, no haptics, the platform fonts, the system configuration, no view. */
    static final class Defaults implements w4.a_2 {
        private final int kind;

        Defaults(int kind) {
            this.kind = kind;
        }

        @Override
        public Object a() {
            android.content.res.Resources resources = android.content.res.Resources.getSystem();
            switch (kind) {
                case 0:
                    return new v2.DensityImpl(resources.getDisplayMetrics().density, resources.getConfiguration().fontScale);
                case 1:
                    return v2.m_2.Ltr;
                case 3:
                    return l0_2.c(resources.getDisplayMetrics());
                case 5:
                    return new n2.d_2() {
                    };
                case 6:
                    return resources.getConfiguration();
                default:
                    return null;
            }
        }
    }
}
