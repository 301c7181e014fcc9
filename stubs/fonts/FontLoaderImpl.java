// Stand-in for androidx.emoji2.text.FontRequestEmojiCompatConfig.FontRequestMetadataLoader.
package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.util.concurrent.Executor;

import runtime.LoaderCallback;

/**
 * Loads the emoji font of a font request through the platform's downloadable fonts, on executor
 * (set under lock before loading), and tells the callback: onLoaded with the Typeface, or onFailed.
 */
public class FontLoaderImpl {
    public final Object lock = new Object();
    public Executor executor;
    public final Context context;
    public final FontRequest request;

    public FontLoaderImpl(Context context, FontRequest request) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
    }

    public void load(LoaderCallback callback) {
        Executor run;
        synchronized (lock) {
            run = executor;
        }
        if (run == null) {
            // A bare thread per load, whereas the library creates its own background executor and
            // shuts it down afterwards.
            run = task -> new Thread(task, "emojiCompat").start();
        }
        run.execute(() -> {
            try {
                FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
                if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContract.FontInfo[] fonts = result.getFonts();
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                int code = fonts[0].getResultCode();
                if (code != FontsContract.Columns.RESULT_CODE_OK) {
                    throw new RuntimeException("fetchFonts result is not OK. (" + code + ")");
                }
                Typeface typeface = FontsContract.buildTypeface(context, null, fonts);
                if (typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                // Passes the Typeface itself, whereas the library builds a MetadataRepo from the
                // font file and passes that.
                callback.onLoaded(typeface);
            } catch (Throwable t) {
                callback.onFailed(t);
            }
        });
    }
}
