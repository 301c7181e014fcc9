// Stand-in for app colour helpers under the name app.color.ColorUtils (textColorType = a1.a_2.c, colorForType = a1.a_2.b); an a1.a_2.
package app.color;

public abstract class ColorUtils extends a1.a_2 {
    public static int textColorType(int mode, android.content.Context context) {
        return c(mode, context);
    }

    public static int colorForType(int mode) {
        return b(mode);
    }
}
