// Stand-in for kotlin.Unit under the name runtime.ComposeUnit (INSTANCE is the one l4.m_2.a).
package runtime;

public interface ComposeUnit {
    ComposeUnit INSTANCE = l4.m_2.a;
}
