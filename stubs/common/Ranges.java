// Stand-in under the name common.Ranges for kotlin coerceIn(Int), CharsKt.checkRadix (requireRadix) and painterResource (loadPainter); an a.a_2.
package common;

public final class Ranges extends a.a_2 {
    private Ranges() {
    }

    /** checkRadix: radix must lie in 2..36. */
    public static int requireRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        return radix;
    }

    /** painterResource(id): the drawable of the composition's view context, drawn at its intrinsic size (24 x 24 if it has none). */
    public static paint.IconPainter loadPainter(int resId, Object composer) {
        android.view.View view = (android.view.View) ((l0.t_2) composer).j(z1.l0_2.f);
        android.graphics.drawable.Drawable drawable = view.getContext().getDrawable(resId);
        float density = view.getResources().getDisplayMetrics().density;
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.round(24 * density);
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.round(24 * density);
        return new k1.a_2(new g1.f_2(I(drawable, width, height)));
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        return t(value, minimum, maximum);
    }
}
