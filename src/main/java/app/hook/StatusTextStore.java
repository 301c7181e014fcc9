package app.hook;

import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The status text shown in the status bar by the module: the current text, whether an update is
 * queued, the settings that switch the text on, and the text views that show it.
 */
public final class StatusTextStore {
    public static volatile boolean updatePending;
    public static volatile String currentText;
    public static final HookSettings settings = new HookSettings(false);
    /** The views showing the text; held weakly, so dropped views leave on their own. */
    public static final Set<TextView> views = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private StatusTextStore() {
    }

    /**
     * Shows the current text in every registered view (hidden when there is none); with
     * requestLayout the views are laid out again as well.
     */
    public static void refresh(boolean requestLayout) {
        String text = currentText;
        TextView[] targets;
        synchronized (views) {
            targets = views.toArray(new TextView[0]);
        }
        for (TextView view : targets) {
            view.post(() -> {
                view.setText(text);
                view.setVisibility(text == null || text.isEmpty() ? TextView.GONE : TextView.VISIBLE);
                if (requestLayout) {
                    view.requestLayout();
                }
            });
        }
    }
}
