package app.statusbar;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Hides a text view whose text equals one of the given string resources of its own package.
 * hidden records that this matcher made the view INVISIBLE, so only that change is undone.
 */
public final class HiddenTextMatcher {
    public final int[] textIds;
    public boolean hidden;

    public HiddenTextMatcher(int[] textIds) {
        this.textIds = textIds;
    }

    public final void hideMatchingText(TextView view) {
        CharSequence text = view.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Resources resources = view.getResources();
        for (int id : this.textIds) {
            String candidate;
            try {
                candidate = resources.getString(id);
            } catch (Resources.NotFoundException ignored) {
                // An id the host does not have is skipped.
                continue;
            }
            if (TextUtils.equals(text, candidate)) {
                // 0 is VISIBLE and 4 INVISIBLE; a view that is already hidden is left as it is.
                if (view.getVisibility() == 0) {
                    view.setVisibility(4);
                    this.hidden = true;
                }
                return;
            }
        }
    }
}
