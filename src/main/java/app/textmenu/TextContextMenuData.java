/*
 * Wraps a list of menu components; EMPTY holds t_2.d, and toString lists the components joined by
 * newline and tab through x2.a_2.a.
 */
package app.textmenu;

import java.util.List;

import m4.t_2;

public final class TextContextMenuData {
   public static final TextContextMenuData EMPTY = new TextContextMenuData(t_2.d);
   public final Object components;

   public TextContextMenuData(List components) {
      this.components = components;
   }

   @Override
   public final String toString() {
      return "TextContextMenuData(components=" + x2.a_2.a((List)this.components, "\n\t", null, 56) + ")";
   }
}
