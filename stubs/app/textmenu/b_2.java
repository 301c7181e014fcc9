// Stand-in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent (a = the key).
package app.textmenu;

public abstract class b_2 implements ActionItem {
    public final Object a;

    public b_2(Object key) {
        this.a = key;
    }
}
