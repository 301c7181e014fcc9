/*
 * Maps an integer position to a display item for the activity. Kind 0 turns the list entry at that
 * position into a label through createLabel. Kind 1 loads the drawable for the resource id at that
 * position and tints it with the activity's tint color. Any other kind reads labels shifted by two
 * places.
 */
package app.statusbar;

import android.graphics.drawable.Drawable;

import com.xtjm.fusionstatusbar.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;

public final class ItemMapper implements IntFunction {
   public final int kind;
   public final MainActivity activity;
   public final Object source;

   public ItemMapper(MainActivity activity, Object source, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.source = source;
   }

   @Override
   public final Object apply(int value) {
      switch (this.kind) {
         case 0: {
            List icons = (List)this.source;
            int[] ids = MainActivity.ids;
            this.activity.getClass();
            return this.activity.createLabel((String)icons.get(value));
         }
         case 1: {
            int[] iconIds = (int[])this.source;
            int[] ids = MainActivity.ids;
            this.activity.getClass();
            int res = iconIds[value];
            int tint = this.activity.getTintColor();
            // mutate() gives this drawable its own state, so setTint does not recolor other
            // drawables loaded from the same resource.
            Drawable drawable = this.activity.getDrawable(res).mutate();
            drawable.setTint(tint);
            return drawable;
         }
         default: {
            ArrayList labels = (ArrayList)this.source;
            int[] ids = MainActivity.ids;
            // The first two positions have no label.
            String label = value < 2 ? "" : (String)labels.get(value - 2);
            return this.activity.createLabel(label);
         }
      }
   }
}
