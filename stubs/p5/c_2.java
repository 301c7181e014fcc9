// Stand-in for the component library's ButtonDefaults (minimum height as a, textButtonColors as a(...)).
package p5;

import g1.s_2;

/** Button defaults. */
public final class c_2 {
    /** The minimum button height, in dp. */
    public static final float a = 40.0f;

    private c_2() {
    }

    /** Colours of a text button: the given colour and text colour, disabled ones at 40% alpha. */
    public static app.ui.o1_2 a(long color, long textColor, Object composer, int changed, int defaults) {
        return new app.ui.o1_2(color, s_2.b(color, 0.4f), textColor, s_2.b(textColor, 0.4f));
    }
}
