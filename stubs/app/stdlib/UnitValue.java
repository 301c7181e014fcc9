// Stand-in for kotlin.Unit under the name app.stdlib.UnitValue (INSTANCE is the one l4.m_2.a).
package app.stdlib;

public interface UnitValue {
    UnitValue INSTANCE = l4.m_2.a;
}
