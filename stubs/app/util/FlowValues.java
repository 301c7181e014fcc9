// Stand-in for kotlinx.coroutines.flow.flowOf(value) under the name app.util.FlowValues (of = a flow holding the one value).
package app.util;

public final class FlowValues {
    private FlowValues() {
    }

    public static Object of(Object value) {
        return new app.flow.SourceFlow(value);
    }
}
