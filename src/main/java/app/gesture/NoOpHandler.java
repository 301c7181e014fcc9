/*
 * Shared one-argument handler whose h casts its input to e_2 and returns n_2.a without any other
 * effect.
 */
package app.gesture;

import i1.e_2;

import l4.n_2;

import w4.c_2;

import x4.j_2;

public final class NoOpHandler extends j_2 implements c_2 {
    public static final NoOpHandler INSTANCE = new NoOpHandler(1);

    @Override
    public final Object h(Object object) {
        e_2 event = (e_2) object;
        return n_2.a;
    }

    public NoOpHandler(int arity) {
        super(arity);
    }
}
