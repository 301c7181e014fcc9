// Stand-in for androidx.compose.foundation.text.contextmenu.data.TextContextMenuComponent under the name app.textmenu.ActionItem (every app.textmenu.b_2 is one).
package app.textmenu;

public interface ActionItem {
}
