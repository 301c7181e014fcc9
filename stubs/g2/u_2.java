// Stand-in for androidx.compose.ui.semantics.SemanticsPropertiesKt (c = contentDescription, d = role, e = selected; a = the delegated-property table).
package g2;

public final class u_2 {
    public static final b5.c_2[] a = new b5.c_2[0];

    private u_2() {
    }

    public static void c(w_2 receiver, String description) {
        receiver.a(s_2.contentDescription, java.util.Collections.singletonList(description));
    }

    public static void d(w_2 receiver, int role) {
        receiver.a(s_2.role, role);
    }

    public static void e(w_2 receiver, boolean selected) {
        receiver.a(s_2.selected, selected);
    }
}
