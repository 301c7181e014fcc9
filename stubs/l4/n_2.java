// Stand-in for kotlin.Unit under the name l4.n_2 (a is the one l4.m_2.a).
package l4;

public interface n_2 {
    n_2 a = l4.m_2.a;
}
