// Stand-in for kotlin.Unit under the name l4.UnitResult (INSTANCE is the one l4.m_2.a).
package l4;

public interface UnitResult {
    UnitResult INSTANCE = l4.m_2.a;
}
