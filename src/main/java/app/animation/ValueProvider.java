/*
 * Reads the holder's current value on each call. Mode 0 returns it negated and floored at zero:
 * -12.5 gives 12.5, while 8 becomes -8 and then 0. Any other mode returns the value as it is.
 */
package app.animation;

public final class ValueProvider implements w4.a_2 {
    public final int mode;
    public final k.d_2 valueHolder;

    public ValueProvider(k.d_2 valueHolder, int mode) {
        this.mode = mode;
        this.valueHolder = valueHolder;
    }

    @Override
    public final Object a() {
        int mode = this.mode;
        k.d_2 valueHolder = this.valueHolder;
        switch (mode) {
            case 0:
                float floatValue = -((Number) valueHolder.e()).floatValue();
                // A holder value of zero negates to -0.0, which is not below 0.0, so it is
                // returned as -0.0.
                if (floatValue < 0.0f) {
                    return Float.valueOf(0.0f);
                }
                return Float.valueOf(floatValue);
            default:
                // The float is boxed to Float automatically because the method returns Object.
                return ((Number) valueHolder.e()).floatValue();
        }
    }
}
