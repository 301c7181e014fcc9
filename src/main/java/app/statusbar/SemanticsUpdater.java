package app.statusbar;

/**
 * Semantics block that sets the given text as the content description. Kind 1 (icons) also marks
 * the node with the image role.
 */
public final class SemanticsUpdater implements w4.c_2, app.functions.Function1 {
    public final String description;
    public final int kind;

    public SemanticsUpdater(String description, int kind) {
        this.description = description;
        this.kind = kind;
    }

    @Override
    public final Object h(Object obj) {
        g2.w_2 semantics = (g2.w_2) obj;
        x4.i_2.e(semantics, "$this$semantics");
        g2.u_2.c(semantics, this.description);
        // Role 5 is Role.Image.
        if (this.kind == 1) {
            g2.u_2.d(semantics, 5);
        }
        return l4.m_2.a;
    }
}
