/*
 * Builds a clickable tool button with a 48-unit size. It loads the drawable for iconRes, turns it
 * into a 48 by 48 bitmap, and tags the modifier "tool_" plus tag. It uses a DispatchLambda over
 * button as the click action. The drawable, bitmap and click value are each reused from composer.L
 * unless composer.d or composer.h reports a change, or the slot holds l0.o_2.a. A new value is
 * passed to composer.g0.
 */
package app.statusbar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.cyrebex.DispatchLambda;
import app.ui.WidgetsKt;

public final class ToolButtonContent implements w4.e_2 {
   public final int iconRes;
   public final String tag;
   public final ImageButton button;
   public final boolean selected;
   public final LinearLayout container;

   public ToolButtonContent(int iconRes, String tag, ImageButton button, boolean selected, LinearLayout container) {
      this.iconRes = iconRes;
      this.tag = tag;
      this.button = button;
      this.selected = selected;
      this.container = container;
   }

   @Override
   public final Object g(Object composerObject, Object changedObject) {
      l0.t_2 composer = (l0.t_2) composerObject;
      int changed = (Integer) changedObject;
      if (composer.O(changed & 1, (changed & 3) != 2)) {
         int iconRes = this.iconRes;
         // Tests iconRes, so a different resource id forces a reload of the drawable.
         boolean iconChanged = composer.d(iconRes);
         Object drawableValue = composer.L();
         l0.h_2 empty = l0.o_2.a;
         if (iconChanged || drawableValue == empty) {
            drawableValue = container.getContext().getDrawable(iconRes);
            composer.g0(drawableValue);
         }
         Drawable drawable = (Drawable) drawableValue;
         // iconRes is tested again for the bitmap slot, so the bitmap is rebuilt under the same
         // condition as the drawable.
         boolean bitmapChanged = composer.d(iconRes);
         Object bitmapValue = composer.L();
         if (bitmapChanged || bitmapValue == empty) {
            // A null drawable gives a null bitmap, and that null is stored as well.
            bitmapValue = drawable != null ? a.a_2.I(drawable, 48, 48) : null;
            composer.g0(bitmapValue);
         }
         Bitmap bitmap = (Bitmap) bitmapValue;
         z0.q_2 sizeModifier = r.e1_2.g(z0.n_2.a, 48);
         String tag = this.tag;
         // For example, tag "pen" gives the tag "tool_pen".
         z0.q_2 modifier = z1.g0_2.r(sizeModifier, "tool_" + tag);
         ImageButton button = this.button;
         // The click value depends only on button, so it is rebuilt only when a different button
         // is passed.
         boolean buttonChanged = composer.h(button);
         Object clickValue = composer.L();
         if (buttonChanged || clickValue == empty) {
            clickValue = new DispatchLambda(13, button);
            composer.g0(clickValue);
         }
         w4.a_2 onClick = (w4.a_2) clickValue;
         t0.f_2 content = t0.k_2.c(-147577884, new d0.s_2(9, bitmap, tag), composer);
         WidgetsKt.Clickable(onClick, modifier, selected, 0L, 0.0F, 0.0F, 0.0F, content, composer, 100663296, 248);
      } else {
         composer.R();
      }
      return l4.m_2.a;
   }
}
