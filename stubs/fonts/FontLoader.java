// Stand-in for the same font-request metadata loader under the name one version uses; a FontLoaderImpl.
package fonts;

import android.content.Context;
import android.provider.FontRequest;

/** The font-request loader. */
public final class FontLoader extends FontLoaderImpl {
    public FontLoader(Context context, FontRequest request) {
        super(context, request);
    }
}
