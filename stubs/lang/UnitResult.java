// Stand-in for kotlin.Unit under the name lang.UnitResult (value is the one l4.m_2.a).
package lang;

public interface UnitResult {
    UnitResult value = l4.m_2.a;
}
