// Stand-in for an R8-merged class: emoji2's DefaultEmojiCompatConfig.create (findFontProvider) and the component library's theme composable (applyTheme).
package runtime;

import android.content.Context;

import app.theme.ColorScheme;

import fonts.FontRequestLoader;

/** Font-provider lookup and the theme composable. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The emoji font-request config of the device's font provider, or null when there is none. */
    public static FontRequestLoader findFontProvider(Context context) {
        return base.ProviderLookup.find(context);
    }

    /**
     * The theme: provides the colour scheme (as a t5.b_2, which every reader casts to) around
     * content; text styles keep their default. The same composable as l4.o_2.c.
     */
    public static void applyTheme(Object colors, Object textStyles, boolean smoothRounding, Object content,
                                  Object composer, int changed) {
        Object scheme = colors instanceof t5.b_2 || !(colors instanceof ColorScheme)
                ? colors : new t5.b_2((ColorScheme) colors);
        l4.o_2.c(scheme, textStyles, smoothRounding, (w4.e_2) content, (l0.t_2) composer, changed);
    }
}
