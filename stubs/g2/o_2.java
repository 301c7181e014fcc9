// Stand-in for androidx.compose.ui.semantics.SemanticsNode (g = id, k() = its configuration).
package g2;

public final class o_2 {
    public final int g;
    public final l_2 config;

    public o_2(int id, l_2 config) {
        this.g = id;
        this.config = config;
    }

    public final l_2 k() {
        return this.config;
    }
}
