// Stand-in for androidx.compose.runtime's slot value wrapper (a remembered value kept inside a holder).
package runtime;

public class SlotWrapper {
    public final Object value;

    public SlotWrapper(Object value) {
        this.value = value;
    }
}
