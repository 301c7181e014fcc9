// Stand-in for the same background default loader under the name one version uses; a ViewConfigHolder.
package emoji;

import android.content.Context;

/** The background default loader. */
public final class EmojiLoader extends ViewConfigHolder {
    public EmojiLoader(Context context) {
        super(context);
    }
}
