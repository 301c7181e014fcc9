// Stand-in for androidx.compose.runtime.ProvidedValue: a composition local paired with the value provided for it.
package runtime;

public class ProvidedValue {
    public final l0.d0_2 local;
    public final Object value;

    public ProvidedValue(l0.d0_2 local, Object value) {
        this.local = local;
        this.value = value;
    }
}
