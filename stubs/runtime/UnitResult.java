// Stand-in for kotlin.Unit under the name runtime.UnitResult (INSTANCE is the one l4.m_2.a).
package runtime;

public interface UnitResult {
    UnitResult INSTANCE = l4.m_2.a;
}
