/*
 * Hides a visible TextView whose text equals one of the given string resources and records that it
 * did so.
 */
package app.statusbar;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

public final class VisibilityState {
    public boolean hidden;
    public final int[] textResIds;

    public VisibilityState(int[] iArr) {
        // The ids are cloned, so later changes to the caller's array do not affect matching.
        this.textResIds = (int[]) iArr.clone();
    }

    public final void hideMatchingText(TextView textView) {
        // 0 is VISIBLE; a view that is already invisible or gone is left alone and hidden is not
        // set.
        if (textView.getVisibility() != 0) {
            return;
        }
        for (int i : this.textResIds) {
            try {
                if (TextUtils.equals(textView.getText(), textView.getResources().getString(i))) {
                    this.hidden = true;
                    // 4 is INVISIBLE, so the view keeps its layout space; matching stops at the
                    // first hit, and ids missing from the resources are skipped.
                    textView.setVisibility(4);
                    return;
                }
            } catch (Resources.NotFoundException unused) {
            }
        }
    }
}
