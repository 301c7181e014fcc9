/*
 * Menu item with a label, an int leading icon and an icon function, keyed through the b_2
 * superclass.
 */
package app.textmenu;

import app.textmenu.b_2;

import common.ColorUtils;

public final class TextContextMenuItem extends b_2 {
   public final String label;
   public final int leadingIcon;
   public final w4.c_2 icon;

   public TextContextMenuItem(Object key, String label, int leadingIcon, w4.c_2 icon) {
      super(key);
      this.label = label;
      this.leadingIcon = leadingIcon;
      this.icon = icon;
   }

   @Override
   public final String toString() {
      // The key is the superclass field a; the icon function is not printed.
      StringBuilder builder = (new StringBuilder("TextContextMenuItem(key=")).append(this.a).append(", label=\"").append(this.label).append("\", leadingIcon=");
      return ColorUtils.appendToString(builder, this.leadingIcon, ')');
   }
}
