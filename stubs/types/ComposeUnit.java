// Stand-in for kotlin.Unit under the name types.ComposeUnit (INSTANCE is the one l4.m_2.a).
package types;

public interface ComposeUnit {
    ComposeUnit INSTANCE = l4.m_2.a;
}
