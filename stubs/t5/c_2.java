// Stand-in for the component library's LocalColors holder (a = the colour-scheme local, the same object as app.theme.ColorSchemes.localColorScheme; a() = dark colours, b() = light colours, as t5.b_2).
package t5;

public final class c_2 {
    public static final l0.y2_2 a = app.theme.ColorSchemes.localColorScheme;

    private c_2() {
    }

    public static final b_2 a() {
        return new b_2(app.theme.ColorSchemes.darkColors());
    }

    public static final b_2 b() {
        return new b_2(app.theme.ColorSchemes.lightColors());
    }
}
