/*
 * A FrameLayout that restricts its children's drawing to clipPath, which starts empty and is
 * shaped elsewhere.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.FrameLayout;

public final class ClipFrameLayout extends FrameLayout {
   public final ControlCardView card;
   public final Path clipPath = new Path();

   public ClipFrameLayout(ControlCardView card, Context context) {
      super(context);
      this.card = card;
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      // Restoring to the saved count stops the clip from applying to anything drawn after the
      // children.
      int save = canvas.save();
      canvas.clipPath(clipPath);
      super.dispatchDraw(canvas);
      canvas.restoreToCount(save);
   }
}
