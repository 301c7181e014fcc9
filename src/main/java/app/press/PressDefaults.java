/*
 * Holds one shared OverlayContent. When the class loads, it also runs four j.d_2 calls on specs
 * built by k.e_2.m with lengths of 300, 250, 300 and 150.
 */
package app.press;

import androidx.lifecycle.h0_2;

import app.hook.gk;

public abstract class PressDefaults {
    public static final OverlayContent content = new OverlayContent();

    static {
        j.d_2.a(k.e_2.m(300, new h0_2(), 2), 2);
        j.d_2.b(k.e_2.m(250, new h0_2(), 2), 2);
        gk easing = o5.a_2.a;
        j.d_2.a(k.e_2.m(300, easing, 2), 2);
        j.d_2.b(k.e_2.m(150, easing, 2), 2);
    }
}
