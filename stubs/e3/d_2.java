// Stand-in for androidx.core.graphics.TypefaceCompat (a = createFromFontInfo: the first font file as a typeface, or null).
package e3;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads the first file-scheme font as a typeface; other URIs are skipped.
 */
public final class d_2 {
    private d_2() {
    }

    public static Typeface a(Context context, Object[] fonts) {
        for (Object font : fonts) {
            android.net.Uri uri = font instanceof o3.o_2.FontInfo ? ((o3.o_2.FontInfo) font).a : null;
            if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
                try {
                    return Typeface.createFromFile(uri.getPath());
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
