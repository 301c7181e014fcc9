package app.statusbar;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;

/**
 * Wraps a drawable and clips it to the tile shape from the spec: shape 2
 * draws as a fully rounded rect, shape 3 as a centered circle, and any other
 * shape as a rounded rect whose radius is the spec's padding in dp.
 *
 * <p>The dp density comes from this wrapper's callback when it is a View.
 */
public final class ClippedDrawable extends DrawableWrapper {
   public final Drawable content;
   public final Drawable.Callback originalCallback;
   public final Path clipPath;
   public final RectF clipBounds;
   public TileSpec shape;

   public ClippedDrawable(Drawable content, TileSpec spec) {
      // The callback is read before super() makes this wrapper the content's callback.
      this(content, content == null ? null : content.getCallback(), spec);
   }

   private ClippedDrawable(Drawable content, Drawable.Callback cb, TileSpec spec) {
      super(content);
      this.clipPath = new Path();
      this.clipBounds = new RectF();
      this.content = content;
      this.originalCallback = cb;
      this.shape = spec;
   }

   public final int getOpacity() {
      // Clipped corners leave transparent pixels, so the wrapper reports itself translucent
      // whatever the content is.
      return PixelFormat.TRANSLUCENT;
   }

   public final void draw(Canvas canvas) {
      Rect bounds = this.getBounds();
      RectF r = this.clipBounds;
      r.set(bounds);
      Path path = this.clipPath;
      path.reset();
      float density = 1.0F;
      Drawable.Callback callback = this.getCallback();
      if (callback instanceof View) {
         density = ((View)callback).getResources().getDisplayMetrics().density;
      }

      float radius;
      // The shape code is read from the spec's height; shape 2 uses half the shorter side, e.g.
      // 200 by 80 gives radius 40.
      if (this.shape.height == 2) {
         radius = Math.min(r.width(), r.height()) / 2.0F;
      } else {
         // Other shapes scale the padding by density, e.g. padding 12 at density 2.5 gives 30 px.
         radius = this.shape.padding * density;
      }

      // Shape 3 clips to the largest centred square's circle; bounds 200 by 80 at the origin give
      // an oval in 60,0 to 140,80.
      if (this.shape.height == 3) {
         float size = Math.min(r.width(), r.height());
         float left = (r.width() - size) / 2.0F + r.left;
         float top = (r.height() - size) / 2.0F + r.top;
         r.set(left, top, left + size, top + size);
         path.addOval(r, Path.Direction.CW);
      } else {
         path.addRoundRect(r, radius, radius, Path.Direction.CW);
      }

      // Saving and restoring to this count drops the clip, so later drawing on the same canvas is
      // not clipped.
      int count = canvas.save();
      canvas.clipPath(path);
      if (this.content != null) {
         // Content bounds are reset before each draw so they always match the wrapper's bounds.
         this.content.setBounds(bounds);
         this.content.draw(canvas);
      }

      canvas.restoreToCount(count);
   }

   public final void onBoundsChange(Rect bounds) {
      if (this.content != null) {
         this.content.setBounds(bounds);
      }
   }
}
