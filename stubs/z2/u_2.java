// Stand-in for androidx.compose.ui.window.PopupProperties/DialogProperties (flags, then three switches).
package z2;

/** Window properties: platform flags and three switches. */
public final class u_2 {
    public final int a;
    public final boolean b;
    public final boolean c;
    public final boolean d;

    public u_2(int flags, boolean b, boolean c, boolean d) {
        this.a = flags;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
