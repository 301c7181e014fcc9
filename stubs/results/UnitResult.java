// Stand-in for kotlin.Unit under the name results.UnitResult (INSTANCE is the one l4.m_2.a).
package results;

public interface UnitResult {
    UnitResult INSTANCE = l4.m_2.a;
}
