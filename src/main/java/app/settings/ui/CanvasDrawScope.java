/*
 * Sets up and runs drawing calls on a shared canvas: each draw method unpacks its geometry, gets a
 * paint set up for the request, and hands both to the canvas held in drawParams. Two paints are
 * created on first use and then reused: one for fill styles, one for stroke styles. Every paint
 * property is compared with its current value first and written only when it differs, so repeated
 * draws with the same settings leave the paint untouched. The SettingsControls built in the
 * constructor points back at this object, and its setters change the canvas, density, layout
 * direction and size that these methods read.
 */
package app.settings.ui;

import a1.p_2;

import android.graphics.Paint;

import g1.l_2;
import g1.r_2;
import g1.s_2;
import g1.x_2;

import app.settings.ui.a_2;
import app.settings.ui.d_2;
import app.settings.ui.e_2;
import app.settings.ui.f_2;
import app.settings.ui.g_2;
import app.settings.ui.h_2;

import v2.m_2;

import x4.i_2;

public final class CanvasDrawScope implements e_2 {
   /**
    * Both paints stay null until the first draw that needs them. Line drawing and stroke styles
    * share strokePaint, so each caller sets the stroke values it needs again before drawing.
    */
   public g1.g_2 fillPaint;
   public g1.g_2 strokePaint;
   public final a_2 drawParams;
   public final SettingsControls drawContext;

   public CanvasDrawScope() {
      // The defaults are left-to-right layout and a size of zero until SettingsControls writes
      // real values into these parameters.
      a_2 params = new a_2();
      params.a = d_2.a;
      params.b = m_2.Ltr;
      params.c = f_2.a;
      params.d = 0L;
      this.drawParams = params;
      SettingsControls context = new SettingsControls();
      // The context keeps this scope in holder, which is how its getCanvas, setCanvas, getSize and
      // similar methods reach drawParams.
      context.holder = this;
      context.owner = new p_2(9, context);
      this.drawContext = context;
   }

   /**
    * Picks the paint for the style, then makes color, the fields c and d, the blend mode and
    * bitmap filtering match the request. The paint is shared and returned without copying, so the
    * caller must draw with it before the next paint request changes it.
    */
   public static g1.g_2 configurePaint(CanvasDrawScope scope, long color, d_2 style, float alpha, int mode) {
      g1.g_2 paint = scope.getPaintFor(style);
      // With alpha at exactly 1.0 the color passes through unchanged. Any other value gives a new
      // packed color before it is compared with the paint.
      if (alpha != 1.0F) {
         color = s_2.b(color, s_2.d(color) * alpha);
      }

      Paint platformPaint = paint.a;
      // The platform paint's int color is converted before the comparison, so an unchanged color
      // makes no setter call.
      if (!s_2.c(x_2.c(platformPaint.getColor()), color)) {
         paint.e(color);
      }

      if (paint.c != null) {
         paint.h(null);
      }

      if (!i_2.a(paint.d, null)) {
         paint.f(null);
      }

      if (paint.b != mode) {
         paint.d(mode);
      }

      // Filtering is only ever switched on here, never off.
      if (!platformPaint.isFilterBitmap()) {
         paint.g(1);
      }

      return paint;
   }

   @Override
   public final SettingsControls D() {
      return this.drawContext;
   }

   @Override
   public final void M(long color, float radiusX, float radiusY, long topLeft, long size, h_2 style) {
      r_2 canvas = this.drawParams.c;
      // Each long holds two floats: the high 32 bits are x or width, the low 32 bits are y or
      // height. For example, a topLeft whose high half has the bits of 10f and low half those of
      // 20f gives left 10 and top 20.
      float left = Float.intBitsToFloat((int)(topLeft >> 32));
      float top = Float.intBitsToFloat((int)(topLeft & 4294967295L));
      float width = Float.intBitsToFloat((int)(size >> 32));
      float height = Float.intBitsToFloat((int)(size & 4294967295L));
      // The canvas expects right and bottom edges, so size is added to the corner. A 30 by 40
      // rectangle at (10, 20) ends at (40, 60).
      canvas.a(left, top, width + left, height + top, radiusX, radiusY, configurePaint(this, color, style, 1.0F, 3));
   }

   @Override
   public final void N(long color, long topLeft, long size, float alpha, d_2 style, int mode) {
      r_2 canvas = this.drawParams.c;
      float left = Float.intBitsToFloat((int)(topLeft >> 32));
      float top = Float.intBitsToFloat((int)(topLeft & 4294967295L));
      float width = Float.intBitsToFloat((int)(size >> 32));
      float height = Float.intBitsToFloat((int)(size & 4294967295L));
      canvas.k(left, top, width + left, height + top, configurePaint(this, color, style, alpha, mode));
   }

   @Override
   public final void R(g1.f_2 image, long offset, long size, long targetSize, float alpha, l_2 filter, int filterBitmap) {
      // Passes offset, size and targetSize to the canvas still packed. The paint comes from the
      // fill path with no brush, so its color goes back to the default and its alpha is set from
      // the argument.
      this.drawParams.c.f(image, offset, size, targetSize, this.getConfiguredPaint(null, g_2.b, alpha, filter, 3, filterBitmap));
   }

   @Override
   public final void S(long color, long start, long end, float width, int cap) {
      r_2 canvas = this.drawParams.c;
      g1.g_2 paint = this.strokePaint;
      if (paint == null) {
         paint = x_2.f();
         paint.l(1);
         this.strokePaint = paint;
      }

      Paint platformPaint = paint.a;
      if (!s_2.c(x_2.c(platformPaint.getColor()), color)) {
         paint.e(color);
      }

      if (paint.c != null) {
         paint.h(null);
      }

      if (!i_2.a(paint.d, null)) {
         paint.f(null);
      }

      if (paint.b != 3) {
         paint.d(3);
      }

      if (platformPaint.getStrokeWidth() != width) {
         paint.k(width);
      }

      // The miter limit is fixed at 4 for lines, whatever was last stored by a stroke style.
      if (platformPaint.getStrokeMiter() != 4.0F) {
         platformPaint.setStrokeMiter(4.0F);
      }

      if (paint.a() != cap) {
         paint.i(cap);
      }

      if (paint.b() != 0) {
         paint.j(0);
      }

      if (!platformPaint.isFilterBitmap()) {
         paint.g(1);
      }

      canvas.m(start, end, paint);
   }

   @Override
   public final void a0(g1.i_2 path, long color, float alpha, d_2 style) {
      // The path is drawn with mode 3 and the color given, with no brush.
      this.drawParams.c.c(path, configurePaint(this, color, style, alpha, 3));
   }

   @Override
   public final float b() {
      return this.drawParams.a.b();
   }

   /**
    * With a brush, the brush fills in the paint from alpha and this scope's size. Without one, the
    * paint's field c is cleared, its color goes back to the default, and its alpha is set. Filter,
    * mode and filterBitmap are matched in both cases.
    */
   public final g1.g_2 getConfiguredPaint(g1.p_2 brush, d_2 style, float alpha, l_2 filter, int mode, int filterBitmap) {
      g1.g_2 paint = this.getPaintFor(style);
      if (brush != null) {
         brush.a(alpha, this.c(), paint);
      } else {
         Paint platformPaint = paint.a;
         if (paint.c != null) {
            paint.h(null);
         }

         long current = x_2.c(platformPaint.getColor());
         long defaultColor = s_2.b;
         if (!s_2.c(current, defaultColor)) {
            paint.e(defaultColor);
         }

         // The platform alpha is an int from 0 to 255, so it is compared as a fraction. An alpha
         // of 255 reads as 1.0 and matches an alpha argument of 1.0.
         if ((float)platformPaint.getAlpha() / 255.0F != alpha) {
            paint.c(alpha);
         }
      }

      if (!i_2.a(paint.d, filter)) {
         paint.f(filter);
      }

      if (paint.b != mode) {
         paint.d(mode);
      }

      boolean unchanged;
      // filterBitmap is an int flag, 1 or 0, so the boolean from the platform paint is turned into
      // 1 or 0 before the comparison.
      if ((paint.a.isFilterBitmap() ? 1 : 0) == filterBitmap) {
         unchanged = true;
      } else {
         unchanged = false;
      }

      if (!unchanged) {
         paint.g(filterBitmap);
      }

      return paint;
   }

   public final void fillPath(g1.f_2 image, l_2 filter) {
      // Draws the image with the fill style, full alpha, mode 3 and filtering on. Only the filter
      // comes from the caller.
      this.drawParams.c.d(image, this.getConfiguredPaint(null, g_2.b, 1.0F, filter, 3, 1));
   }

   @Override
   public final void f0(long color, float radius, long center, d_2 style) {
      // Radius and the packed center go straight to the canvas. Only the paint is prepared here.
      this.drawParams.c.e(radius, center, configurePaint(this, color, style, 1.0F, 3));
   }

   // Fill styles share one paint, stroke styles another that is synced with the stroke settings.
   public final g1.g_2 getPaintFor(d_2 style) {
      // The fill paint needs no stroke values, so it is returned as it is once created.
      if (i_2.a(style, g_2.b)) {
         g1.g_2 paint = this.fillPaint;
         if (paint == null) {
            paint = x_2.f();
            paint.l(0);
            this.fillPaint = paint;
         }

         return paint;
      } else if (!(style instanceof h_2)) {
         // Any style that is neither the fill style nor a stroke style ends the call with this
         // exception.
         throw new kotlin.KotlinNothingValueException();
      } else {
         g1.g_2 paint = this.strokePaint;
         if (paint == null) {
            paint = x_2.f();
            paint.l(1);
            this.strokePaint = paint;
         }

         Paint platformPaint = paint.a;
         float strokeWidth = platformPaint.getStrokeWidth();
         h_2 stroke = (h_2)style;
         // The stroke style's width, miter, cap and join-type fields are copied to the paint one
         // by one, again only when they differ.
         if (strokeWidth != stroke.b) {
            paint.k(stroke.b);
         }

         if (paint.a() != stroke.d) {
            paint.i(stroke.d);
         }

         if (platformPaint.getStrokeMiter() != stroke.c) {
            platformPaint.setStrokeMiter(stroke.c);
         }

         if (paint.b() != stroke.e) {
            paint.j(stroke.e);
         }

         return paint;
      }
   }

   @Override
   public final void g0(g1.i_2 path, g1.p_2 brush, float alpha, d_2 style, int mode) {
      // Brush draws always turn on bitmap filtering and use no filter, with the caller's blend
      // mode.
      this.drawParams.c.c(path, this.getConfiguredPaint(brush, style, alpha, null, mode, 1));
   }

   @Override
   public final m_2 getLayoutDirection() {
      return this.drawParams.b;
   }

   @Override
   public final float m() {
      // Both this and b() read from the density object in drawParams, so they follow whatever
      // setDensity last stored.
      return this.drawParams.a.m();
   }
}
