/*
 * Holds one FusionIconView, set once at construction.
 */
package app.statusbar;

import com.xtjm.fusionstatusbar.FusionIconView;

public final class IconHolder {
	public final FusionIconView icon;

	public IconHolder(FusionIconView icon) {
		this.icon = icon;
	}

}
