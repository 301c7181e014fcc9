// Stand-in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuSeparator under the name app.textmenu.GroupAction (INSTANCE).
package app.textmenu;

public final class GroupAction extends b_2 {
    public static final GroupAction INSTANCE = new GroupAction();

    private GroupAction() {
        super("Separator");
    }

    @Override
    public String toString() {
        return "TextContextMenuSeparator";
    }
}
