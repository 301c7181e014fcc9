package f0;

/**
 * Default-value factory of a lazily made holder; kind 12, the only one made, belongs to the sheet
 * wrapper's local, which has no default value: it gives null.
 */
public final class g_2 implements w4.a_2 {
    public g_2(int kind) {
    }

    @Override
    public final Object a() {
        return null;
    }
}
