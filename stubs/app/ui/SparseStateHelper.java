// Stand-in for AndroidContentCaptureManager.onViewTranslationResponses under the name app.ui.SparseStateHelper (apply(manager, responses)).
package app.ui;

import android.util.LongSparseArray;

public final class SparseStateHelper {
    /** Translation responses go to semantics nodes; the stand-in composes no semantics tree, so there is nothing to update. */
    public static void apply(app.compose.ComposeHandle manager, LongSparseArray responses) {
    }
}
