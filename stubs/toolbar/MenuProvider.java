// Stand-in for androidx.compose.foundation.text.contextmenu.TextContextMenuProvider under the name toolbar.MenuProvider (showMenu suspends until the menu closes).
package toolbar;

public interface MenuProvider {
    Object showMenu(MenuDataProvider dataProvider, coroutine.SuspendBlock continuation);
}
