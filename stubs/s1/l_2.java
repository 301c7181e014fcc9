// Stand-in for androidx.compose.ui.input.pointer.PointerEvent (a = the changes, a List of s1.u_2).
package s1;

import java.util.List;

public final class l_2 {
    public final List a;

    public l_2(List changes) {
        this.a = changes;
    }
}
