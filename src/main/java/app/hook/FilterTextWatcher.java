/*
 * Reacts to user edits of a text field. Each edit that parses is stored in the activity's pending
 * state, the preview is redrawn, unsaved changes are flagged and a delayed apply is restarted;
 * otherwise the held view is shown.
 */
package app.hook;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.xtjm.fusionstatusbar.MainActivity;

public final class FilterTextWatcher implements TextWatcher {
    public final TextView view;

    public final MainActivity activity;

    public FilterTextWatcher(MainActivity activity, TextView textView) {
        this.activity = activity;
        view = textView;
    }

    @Override 
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override 
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override 
    public void afterTextChanged(Editable editable) {
        MainActivity mainActivity = activity;
        // While the activity's suppress flag is set, an edit is ignored entirely: no visibility
        // change, no state update and no apply.
        if (mainActivity.suppressTextWatcher) {
            return;
        }
        String text = editable.toString();
        ParsedText parsed = TextValidator.parse(text);
        // The hint view stays visible only while the text does not parse.
        if (parsed != null) {
            view.setVisibility(android.view.View.GONE);
            mainActivity.pendingState = mainActivity.pendingState.withText(text);
            mainActivity.refreshPreview();
            mainActivity.hasUnsavedChanges = true;
            Handler handler = mainActivity.handler;
            DelayedApplyTask task = mainActivity.applyTask;
            // Removing before posting debounces typing: each valid edit pushes the apply back, so
            // it runs once, 350 ms after the last valid edit.
            handler.removeCallbacks(task);
            handler.postDelayed(task, 350L);
        } else {
            view.setVisibility(android.view.View.VISIBLE);
        }
    }
}
