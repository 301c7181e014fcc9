/*
 * Menu item holding a TextClassification and an int index, keyed through the b_2 superclass;
 * toString prints all three.
 */
package app.textmenu;

import android.view.textclassifier.TextClassification;

import app.textmenu.b_2;

import common.ColorUtils;

public final class TextContextMenuRemoteActionItem extends b_2 {
   public final TextClassification textClassification;
   public final int index;

   public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
      super(key);
      this.textClassification = textClassification;
      this.index = index;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("TextContextMenuRemoteActionItem(key=");
      builder.append(this.a).append(", textClassification=").append(this.textClassification).append(", index=");
      // The key is the superclass field a, and ColorUtils appends the index and the closing
      // parenthesis.
      return ColorUtils.appendToString(builder, this.index, ')');
   }
}
