/*
 * Vertical layout that shows text in up to two centered single-line rows, split at the first
 * newline, and hides the bottom row when there is none. The full text, with the newline turned
 * into a space, becomes the content description, while createLabel hides each row from
 * accessibility. setTwoLineText skips all work when the text is unchanged and only touches a row
 * whose text or visibility differs. measureMaxTextWidth gives the wider row's text width, rounded
 * up and never below 1.
 */
package app.hook;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Two-line text label */
public final class TwoLineLabel extends LinearLayout {
    public final TextView top, bottom;
    /**
     * Holds the last full text passed to setTwoLineText; null is stored as empty, and an equal
     * value returns early.
     */
    public String text = "";
    public int m = -1, l, r;
    public boolean s;
    public int cachedHeight;

    /** Creates the two label rows. */
    public TwoLineLabel(Context c) {
        super(c);
        setOrientation(VERTICAL); setClipChildren(false); setClipToPadding(false);
        setClickable(false); setFocusable(false); setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Both rows get zero height with weight 1, so when both show they split the height evenly.
        top = createLabel(c); bottom = createLabel(c); addView(top, new LayoutParams(-1, 0, 1f));
        // The bottom row starts hidden, so a single-line label gives the top row the full height.
        addView(bottom, new LayoutParams(-1, 0, 1f)); bottom.setVisibility(GONE);
    }

    /** Creates one label row. */
    public static TextView createLabel(Context c) { TextView x = new TextView(c); x.setGravity(Gravity.CENTER); x.setIncludeFontPadding(false); x.setSingleLine(true); x.setEllipsize(TextUtils.TruncateAt.END); x.setTextColor(Color.WHITE); x.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO); return x; }

    /** Calculates the maximum label width. */
    public int measureMaxTextWidth() { return Math.max(1, (int)Math.ceil(Math.max(top.getPaint().measureText(String.valueOf(top.getText())), bottom.getPaint().measureText(String.valueOf(bottom.getText()))))); }

    /** 设置双行文本 */
    public void setTwoLineText(String next) { String v = next == null ? "" : next; if (v.equals(text)) return; text = v; int lf = v.indexOf('\n'); String t = lf < 0 ? v : v.substring(0, lf); if (!TextUtils.equals(t, top.getText())) top.setText(t); if (lf < 0) { if (bottom.getVisibility() != GONE) bottom.setVisibility(GONE); } else { String b = v.substring(lf + 1); if (!TextUtils.equals(b, bottom.getText())) bottom.setText(b); if (bottom.getVisibility() != VISIBLE) { bottom.setVisibility(VISIBLE); } } setContentDescription(v.replace('\n', ' ')); }

    /** While suppressed, only marks this view for layout instead of asking the parent. */
    @Override public void requestLayout() { if (s) { forceLayout(); return; } super.requestLayout(); }

    /**
     * Records the margins before passing the params on; params that carry no margins leave l and r
     * as they were.
     */
    @Override public void setLayoutParams(ViewGroup.LayoutParams params) { if (params instanceof ViewGroup.MarginLayoutParams p) { l = p.leftMargin; r = p.rightMargin; } super.setLayoutParams(params); }
}
