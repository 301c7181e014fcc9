// Stand-in for kotlinx.coroutines.flow.StateFlow under the name flow.ValueHolder (getValue).
package flow;

public interface ValueHolder {
    Object getValue();
}
