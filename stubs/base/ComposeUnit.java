// Stand-in for kotlin.Unit under the name base.ComposeUnit (INSTANCE is the one l4.m_2.a).
package base;

public interface ComposeUnit {
    ComposeUnit INSTANCE = l4.m_2.a;
}
