// Stand-in for kotlinx.coroutines.flow.internal.SafeCollector (h = the context the flow is collected in).
package j5;

public final class q_2 {
    public final p4.h_2 h;

    public q_2(p4.h_2 collectContext) {
        this.h = collectContext;
    }
}
