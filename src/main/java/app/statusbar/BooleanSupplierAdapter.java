/*
 * Adapts a BooleanSupplier to the w4.a_2 interface by boxing its result on each call.
 */
package app.statusbar;

import java.util.function.BooleanSupplier;

public final class BooleanSupplierAdapter implements w4.a_2 {
    public final int mode;
    public final BooleanSupplier supplier;

    public BooleanSupplierAdapter(BooleanSupplier booleanSupplier, int i) {
        this.mode = i;
        this.supplier = booleanSupplier;
    }

    @Override // w4.a_2
    public final Object a() {
        // Both branches are identical, so mode does not change the result.
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.supplier.getAsBoolean());
            default:
                return Boolean.valueOf(this.supplier.getAsBoolean());
        }
    }
}
