// Stand-in for androidx.compose.ui.semantics.SemanticsModifierKt (a(modifier, block) = Modifier.semantics; field a = the semantics id counter).
package g2;

import java.util.concurrent.atomic.AtomicInteger;

public final class m_2 {
    public static final AtomicInteger a = new AtomicInteger(0);

    private m_2() {
    }

    /** Modifier.semantics(properties = block): accepted; semantics are not collected here. */
    public static z0.q_2 a(z0.q_2 modifier, w4.c_2 block) {
        return modifier;
    }
}
