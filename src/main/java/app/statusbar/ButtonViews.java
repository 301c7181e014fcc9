/*
 * Groups a button's primary text view, secondary text view and icon view into one immutable value,
 * with field-wise equality, hashing and a readable string form.
 */
package app.statusbar;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import util.ColorUtils;

public final class ButtonViews extends ColorUtils {
   public final TextView primaryText;
   public final TextView secondaryText;
   public final ImageView icon;

   public ButtonViews(TextView primaryText, TextView secondaryText, ImageView icon) {
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.icon = icon;
   }

   @Override
   public final boolean equals(Object other) {
      // Each of the three views is compared with Objects.equals, so null fields match only null
      // fields; any argument that is not a ButtonViews, including null, gives false.
      if (other instanceof ButtonViews) {
         ButtonViews views = (ButtonViews)other;
         if (Objects.equals(this.primaryText, views.primaryText) && Objects.equals(this.secondaryText, views.secondaryText) && Objects.equals(this.icon, views.icon)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // Fields are combined in order with the multiplier 31, and Objects.hashCode maps a null view
      // to 0, so this stays consistent with equals.
      return (Objects.hashCode(this.primaryText) * 31 + Objects.hashCode(this.secondaryText)) * 31 + Objects.hashCode(this.icon);
   }

   @Override
   public final String toString() {
      int index = 0;
      Object[] values = new Object[]{this.primaryText, this.secondaryText, this.icon};
      String[] names;
      // The name list is a non-empty constant, so the split branch runs and yields "a", "b" and
      // "c", matched by index to the three values; the result reads like ButtonViews[a=..., b=...,
      // c=...].
      if (("a;b;c").length() == 0) {
         names = new String[0];
      } else {
         names = ("a;b;c").split(";");
      }

      StringBuilder builder = new StringBuilder();
      builder.append(ButtonViews.class.getSimpleName());
      builder.append("[");

      for(; index < names.length; ++index) {
         builder.append(names[index]);
         builder.append("=");
         builder.append(values[index]);
         // The separator goes between entries only and never after the last one.
         if (index != names.length - 1) {
            builder.append(", ");
         }
      }

      builder.append("]");
      return builder.toString();
   }
}
