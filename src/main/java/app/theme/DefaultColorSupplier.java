/*
 * A singleton a_2 whose a() returns a new s_2 around s_2.b on every call.
 */
package app.theme;

import g1.s_2;

import w4.a_2;

public final class DefaultColorSupplier implements a_2 {
    public static final DefaultColorSupplier INSTANCE = new DefaultColorSupplier();

    @Override
    public final Object a() {
        return new s_2(s_2.b);
    }
}
