// Stand-in for androidx.compose.runtime.SnapshotMutableStateImpl (ParcelableSnapshotMutableState): holds one value; a write equivalent under the policy keeps the old value.
package l0;

public class k1_2 implements MutableStateImpl {
    private final h_2 policy;
    private volatile Object value;

    public k1_2(Object value, h_2 policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final void setValue(Object newValue) {
        if (policy == null || !policy.b(value, newValue)) {
            value = newValue;
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
