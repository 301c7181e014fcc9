// Stand-in for an R8-merged class of top-level functions: s, o = coerceIn(Float), t = coerceIn(Int), I(a, b), K = until (IntRange), I(drawable, w, h) = androidx.core Drawable.toBitmap.
package a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class a_2 {
    protected a_2() {
    }

    /** coerceIn for floats. */
    public static float s(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : Math.min(value, maximum);
    }

    /** coerceIn for floats. */
    public static float o(float value, float minimum, float maximum) {
        return s(value, minimum, maximum);
    }

    /** coerceIn for ints. */
    public static int t(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".");
        }
        return value < minimum ? minimum : Math.min(value, maximum);
    }

    /** Sequence.iterator (D): the iterator of a sequence. */
    public static java.util.Iterator D(Iterable sequence) {
        return sequence.iterator();
    }

    /** until: the ints from start up to but not including end. */
    public static kotlin.ranges.IntRange I(int start, int end) {
        return end <= Integer.MIN_VALUE ? kotlin.ranges.IntRange.Companion.getEMPTY() : new kotlin.ranges.IntRange(start, end - 1);
    }

    /** until. */
    public static kotlin.ranges.IntRange K(int start, int end) {
        return I(start, end);
    }

    /** toBitmap(width, height): the drawable drawn into a new ARGB bitmap of that size (a bitmap drawable's own bitmap, scaled if needed). */
    public static Bitmap I(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null) {
                throw new IllegalArgumentException("bitmap is null");
            }
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        Rect oldBounds = new Rect(drawable.getBounds());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
