// Stand-in for kotlinx.coroutines.flow.StateFlow under the name app.flow.SourceFlow (current = its value).
package app.flow;

public class SourceFlow {
    public Object value;

    public SourceFlow(Object value) {
        this.value = value;
    }

    public Object current() {
        return value;
    }
}
