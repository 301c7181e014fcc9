/*
 * Wraps a BooleanSupplier so that a() returns its current result as a boxed Boolean, read afresh
 * on every call. Both kind branches do the same thing, so kind does not change the result.
 */
package app.hook;

import java.util.function.BooleanSupplier;

public final class BooleanSupplierAdapter implements w4.a_2 {
    public final BooleanSupplier supplier;
    public final int kind;

    public BooleanSupplierAdapter(BooleanSupplier booleanSupplier, int i) {
        this.kind = i;
        this.supplier = booleanSupplier;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        BooleanSupplier booleanSupplier = this.supplier;
        switch (i) {
            case 0:
                return Boolean.valueOf(booleanSupplier.getAsBoolean());
            default:
                return Boolean.valueOf(booleanSupplier.getAsBoolean());
        }
    }
}
