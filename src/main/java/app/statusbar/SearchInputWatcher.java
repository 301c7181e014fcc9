/*
 * Validates the date pattern typed into a text field after every edit and shows or hides an error
 * view accordingly. For a parseable pattern, it stores the pattern in the activity's config,
 * applies it, and schedules a delayed follow-up update.
 */
package app.statusbar;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

public final class SearchInputWatcher implements TextWatcher {

    public final MainActivity activity;

    public final TextView errorView;

    public SearchInputWatcher(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.errorView = textView;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        MainActivity mainActivity = this.activity;
        // While the activity sets this flag, edits are ignored completely, including the error
        // view.
        if (mainActivity.suppressTextWatch) {
            return;
        }
        String inputText = editable.toString();
        IgnoreHolderState format = DatePatternUtil.parsePattern(inputText);
        boolean isValid = (format != null);
        // The hint is only shown while the pattern cannot be parsed.
        int targetVisibility = isValid ? 8 : 0;
        // 8 is View.GONE and 0 is View.VISIBLE.
        this.errorView.setVisibility(targetVisibility);
        if (isValid) {
            // The config is replaced, applied and flagged dirty on every valid keystroke; only the
            // follow-up task is delayed.
            mainActivity.config = mainActivity.config.withPattern(inputText);
            mainActivity.applyConfig();
            mainActivity.configDirty = true;
            // Debounce the follow-up update while the user is still typing.
            Handler handler = mainActivity.mainHandler;
            // Removing the pending task first means edits 100 ms apart run it once, 350 ms after
            // the last valid one; an invalid edit leaves an already scheduled run in place.
            handler.removeCallbacks(mainActivity.delayedUpdateTask);
            handler.postDelayed(mainActivity.delayedUpdateTask, 350);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i4) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i4) {
    }
}
