/*
 * Pairs an ImageView with a TextView, both fixed at construction, so they travel as one value.
 */
package app.statusbar;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelPair {
	public final ImageView icon;
	public final TextView label;

	public IconLabelPair(ImageView icon, TextView label) {
		this.icon = icon;
		this.label = label;
	}
}
