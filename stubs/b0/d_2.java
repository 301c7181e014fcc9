// Stand-in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem (b = the label); an app.textmenu.b_2.
package b0;

public final class d_2 extends app.textmenu.b_2 {
    public final String b;
    public final w4.c_2 onClick;

    public d_2(Object key, String label, w4.c_2 onClick) {
        super(key);
        this.b = label;
        this.onClick = onClick;
    }
}
