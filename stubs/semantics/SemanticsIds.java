// Stand-in for the semantics id counter under the name semantics.SemanticsIds.COUNTER (the one g2.m_2.a).
package semantics;

public final class SemanticsIds {
    public static final java.util.concurrent.atomic.AtomicInteger COUNTER = g2.m_2.a;

    private SemanticsIds() {
    }
}
