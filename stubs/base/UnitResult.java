// Stand-in for kotlin.Unit under the name base.UnitResult (INSTANCE is the one l4.m_2.a).
package base;

public interface UnitResult {
    UnitResult INSTANCE = l4.m_2.a;
}
