// Stand-in for AndroidContentCaptureManager.onViewTranslationResponses under the name sparse.SparseArrays (apply = app.ui.SparseStateHelper.apply).
package sparse;

import android.util.LongSparseArray;

public final class SparseArrays {
    public static void apply(items.ItemSource manager, LongSparseArray responses) {
        app.ui.SparseStateHelper.apply((app.compose.ComposeHandle) manager, responses);
    }
}
