/*
 * An immutable pair of an int id and a list, with value equality and a field-listing toString.
 */
package app.statusbar;

import java.util.List;
import java.util.Objects;

public final class IndexedItems extends a1.a_2 {
   public final int id;
   public final List items;

   public IndexedItems(int id, List items) {
      this.id = id;
      this.items = items;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof IndexedItems) {
         IndexedItems other = (IndexedItems) o;
         // Objects.equals makes two null item lists compare equal.
         if (id == other.id && Objects.equals(items, other.items)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // For example, id 2 with null items gives 62 + 0 = 62.
      int idHash = id * 31;
      return Objects.hashCode(items) + idHash;
   }

   @Override
   public final String toString() {
      Integer boxedId = id;
      Object[] values = new Object[2];
      int i = 0;
      values[0] = boxedId;
      values[1] = items;
      String[] names;
      // Names are split from "a;b", so the output labels the fields a and b. For example, id 3
      // with items [x, y] prints IndexedItems[a=3, b=[x, y]].
      if ("a;b".length() == 0) {
         names = new String[0];
      } else {
         names = "a;b".split(";");
      }
      StringBuilder builder = new StringBuilder();
      builder.append(IndexedItems.class.getSimpleName());
      builder.append("[");
      for (; i < names.length; i++) {
         builder.append(names[i]);
         builder.append("=");
         builder.append(values[i]);
         if (i != names.length - 1) {
            builder.append(", ");
         }
      }
      return builder.append("]").toString();
   }
}
