/*
 * Sets up a centred, bold sans-serif-medium text badge, then colours and sizes it through
 * updateAppearance, which is public and can run again.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import app.colors.ColorUtils;

/**
 * TextView showing a "5G" label, coloured and sized by {@link #updateAppearance}.
 */
public final class NetworkBadgeView extends TextView {
	public final int sizePercent;

	public NetworkBadgeView(Context context, boolean darkTheme, int frameSaturationPct) {
		super(context);
		sizePercent = 100;
		setText("5G");
		setGravity(Gravity.CENTER);
		setIncludeFontPadding(false);
		setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));
		updateAppearance(frameSaturationPct, darkTheme);
	}

	/**
	 * The dark theme uses a fixed blue; otherwise the colour comes from the ColorUtils mode for
	 * the saturation percentage. Size is 24 sp scaled by sizePercent clamped to 70–130, so the
	 * fixed 100 gives 24 sp.
	 */
	public void updateAppearance(int frameSaturationPct, boolean darkTheme) {
		var color = darkTheme ? 0xFF3482F6 : ColorUtils.colorOf(ColorUtils.resolveColorMode(frameSaturationPct, getContext()));
		setTextColor(color);
		var sizePct = Math.max(70, Math.min(130, sizePercent));
		setTextSize(24.0f * sizePct / 100.0f);
	}
}
