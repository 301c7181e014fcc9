// Stand-in for androidx.emoji2.text.EmojiCompatInitializer.BackgroundDefaultLoader (its context).
package emoji;

import android.content.Context;

/** The loader EmojiCompat initialisation uses; it loads the default config for context. */
public class ViewConfigHolder {
    public final Context context;

    public ViewConfigHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
