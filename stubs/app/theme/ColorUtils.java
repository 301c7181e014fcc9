// Stand-in for app colour helpers under the name app.theme.ColorUtils (resolveColor/resolveMode = a1.a_2.c, toDisplayColor = a1.a_2.b); an a1.a_2.
package app.theme;

public abstract class ColorUtils extends a1.a_2 {
    public static int resolveColor(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int resolveMode(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int toDisplayColor(int mode) {
        return b(mode);
    }
}
