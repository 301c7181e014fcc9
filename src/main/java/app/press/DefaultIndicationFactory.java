/*
 * Stateless singleton factory whose a() returns a new DefaultIndicationInstance on each call.
 * Equality is by reference, and the constant hash of 1 stays consistent with it.
 */
package app.press;

import m.b1_2;
import m.c1_2;

public final class DefaultIndicationFactory implements c1_2 {

    public static final DefaultIndicationFactory instance = new DefaultIndicationFactory();

    @Override
    public final b1_2 a() {
        return new DefaultIndicationInstance();
    }

    @Override
    public final boolean equals(Object other) {
        // Reference equality only
        return this == other;
    }

    @Override
    public final int hashCode() {
        // The hashcode should be consistent with equals
        return 1;
    }
}
