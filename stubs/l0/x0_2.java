// Stand-in for androidx.compose.runtime.LazyValueHolder: a value made by its factory on first read.
package l0;

public final class x0_2 {
    private final w4.a_2 factory;
    private boolean made;
    private Object value;

    public x0_2(Object factory) {
        this.factory = (w4.a_2) factory;
    }

    public final synchronized Object a() {
        if (!made) {
            value = factory.a();
            made = true;
        }
        return value;
    }
}
