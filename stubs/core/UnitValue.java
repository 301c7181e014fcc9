// Stand-in for kotlin.Unit under the name core.UnitValue (INSTANCE is the one l4.m_2.a).
package core;

public interface UnitValue {
    UnitValue INSTANCE = l4.m_2.a;
}
