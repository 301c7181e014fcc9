// Stand-in for app colour helpers under the name colors.ColorUtils (resolveColor = a1.a_2.c, textColorFor = a1.a_2.b); an a1.a_2.
package colors;

public abstract class ColorUtils extends a1.a_2 {
    public static int resolveColor(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int textColorFor(int mode) {
        return b(mode);
    }
}
