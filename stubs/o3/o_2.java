// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader (d = context, g = lock, k = load callback; b() = fetch the font, a() = clean up).
package o3;

import android.content.Context;
import android.net.Uri;

public class o_2 {
    public final Context d;
    public final Object g = new Object();
    public LoaderCallback k;
    public final Uri fontUri;
    public boolean cleanedUp;

    public o_2(Context context, Uri fontUri) {
        this.d = context;
        this.fontUri = fontUri;
    }

    /** The font to load: result code 0 with its uri, 1 when no font is known. */
    public final FontInfo b() {
        return this.fontUri != null ? new FontInfo(this.fontUri, 0) : new FontInfo(null, 1);
    }

    /** Drops the callback once the load finished either way. */
    public final void a() {
        synchronized (this.g) {
            this.k = null;
            this.cleanedUp = true;
        }
    }

    /** FontsContractCompat.FontInfo (a = uri, e = result code). */
    public static final class FontInfo {
        public final Uri a;
        public final int e;

        public FontInfo(Uri uri, int resultCode) {
            this.a = uri;
            this.e = resultCode;
        }
    }

    /** EmojiCompat.MetadataRepoLoaderCallback (F = loaded, E = failed). */
    public abstract static class LoaderCallback {
        public abstract void F(Object metadataRepo);

        public abstract void E(Throwable failure);
    }
}
