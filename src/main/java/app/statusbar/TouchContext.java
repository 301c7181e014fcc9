/*
 * Value holder that ties a BackGestureDetector to the view, context and motion event of one touch.
 * It provides field-by-field equality, a matching hash code and a readable string form.
 */
package app.statusbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.util.ColorUtils;

import java.util.Objects;

public final class TouchContext extends ColorUtils {
   public final BackGestureDetector model;
   public final View view;
   public final Context context;
   public final MotionEvent motionEvent;

   public TouchContext(BackGestureDetector model, View view, Context context, MotionEvent motionEvent) {
      this.model = model;
      this.view = view;
      this.context = context;
      this.motionEvent = motionEvent;
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once. Any non-TouchContext returns false, and otherwise all four
      // fields are compared with null-tolerant equality.
      if (this != other) {
         if (other instanceof TouchContext) {
            TouchContext that = (TouchContext)other;
            if (Objects.equals(this.model, that.model)
               && Objects.equals(this.view, that.view)
               && Objects.equals(this.context, that.context)
               && Objects.equals(this.motionEvent, that.motionEvent)) {
               return true;
            }

            return false;
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Combines the four fields in declaration order with multiplier 31, with null fields
      // counting as 0, so equal instances hash alike.
      return ((Objects.hashCode(this.model) * 31 + Objects.hashCode(this.view)) * 31 + Objects.hashCode(this.context)) * 31 + Objects.hashCode(this.motionEvent);
   }

   @Override
   public final String toString() {
      // The four names split from the fixed string label the values in order, giving
      // TouchContext[a=..., b=..., c=..., d=...]. The name count must stay equal to the number of
      // values.
      String[] extraArray = "a;b;c;d".length() == 0 ? new String[0] : "a;b;c;d".split(";");
      Object[] values = new Object[]{this.model, this.view, this.context, this.motionEvent};
      StringBuilder sb = new StringBuilder();
      sb.append(TouchContext.class.getSimpleName());
      sb.append("[");

      for (int i = 0; i < extraArray.length; i++) {
         sb.append(extraArray[i]);
         sb.append("=");
         sb.append(values[i]);
         if (i != extraArray.length - 1) {
            sb.append(", ");
         }
      }

      sb.append("]");
      return sb.toString();
   }
}
