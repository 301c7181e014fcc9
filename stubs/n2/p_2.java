// Stand-in for androidx.compose.ui.text.font.AsyncFontListLoader: a State whose value (d) is the typeface resolved so far.
package n2;

public final class p_2 implements l0.x2_2 {
    public Object d;

    public p_2(Object initial) {
        this.d = initial;
    }

    @Override
    public Object getValue() {
        return this.d;
    }
}
