package app.statusbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Two reference TextViews (held weakly): one whose compound-drawable tint and one whose text
 * colours and size other TextViews copy. apply gives every TextView under a root the reference
 * look.
 */
public final class TextRefs {
    public static final TextRefs drawableHolder = new TextRefs();
    public static final TextRefs textHolder = new TextRefs();

    public WeakReference ref = new WeakReference<>(null);

    /** Copies the reference look to every TextView under root (root included). */
    public static void apply(View root, TextView drawableRef, TextView textRef) {
        if (root instanceof TextView && root != drawableRef && root != textRef) {
            TextView text = (TextView) root;
            if (textRef != null) {
                text.setTextColor(textRef.getTextColors());
                text.setTextSize(0, textRef.getTextSize());
            }
            if (drawableRef != null) {
                text.setCompoundDrawableTintList(drawableRef.getCompoundDrawableTintList());
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i), drawableRef, textRef);
            }
        }
    }
}
