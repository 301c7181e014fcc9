// Stand-in for an R8-merged class of top-level functions: A = kotlin.math roundToInt, F = androidx.core Drawable.toBitmap, v = kotlin lazy (synchronized).
package z4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class a_2 {
    protected a_2() {
    }

    /** roundToInt: half rounds up; NaN throws. */
    public static int A(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /** mmap(context, uri) of TypefaceCompatUtil: the content of uri as a buffer, or null when unreadable. */
    public static java.nio.ByteBuffer A(android.content.Context context, android.net.Uri uri) {
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int read; (read = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, read);
            }
            return java.nio.ByteBuffer.wrap(out.toByteArray());
        } catch (java.io.IOException | RuntimeException e) {
            return null;
        }
    }

    /** toBitmap(width, height). */
    public static Bitmap F(Drawable drawable, int width, int height) {
        return a.a_2.I(drawable, width, height);
    }

    /** lazy(initializer): computed once, under a lock. */
    public static l4.k_2 v(w4.a_2 initializer) {
        return new l4.k_2(initializer);
    }
}
