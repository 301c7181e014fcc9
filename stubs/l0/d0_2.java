// Stand-in for androidx.compose.runtime.ProvidableCompositionLocal (compositionLocalOf): a key whose value comes from the nearest provider, else from its default factory.
package l0;

public class d0_2 {
    private final w4.a_2 defaultFactory;
    private boolean computed;
    private Object defaultValue;

    public d0_2(w4.a_2 defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** provides(value) */
    public final runtime.ProvidedValue a(Object value) {
        return new runtime.ProvidedValue(this, value);
    }

    /** provides(value), as the files name it. */
    public final runtime.ProvidedValue provides(Object value) {
        return a(value);
    }

    /** The default value, made once by the default factory. */
    public final synchronized Object b() {
        if (!computed) {
            defaultValue = defaultFactory.a();
            computed = true;
        }
        return defaultValue;
    }
}
