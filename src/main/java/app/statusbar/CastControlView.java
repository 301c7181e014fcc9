/*
 * Draws a card showing the ui_control_card_no_media string: a cast icon near the top-right corner,
 * the message near mid-height, and previous, play and next icons near the bottom, all sized from
 * the view's shorter side and capped by dp limits from the ControlCardView. onSizeChanged sets the
 * text size that onDraw uses, so the message only fits the width after a size change has run.
 */
package app.statusbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.github.yudigaga.fusionstatusbar.R;

public final class CastControlView extends View {
	public final ControlCardView theme;
	public final Paint textPaint = new Paint(1);
	public final Drawable playIcon;
	public final Drawable prevIcon;
	public final Drawable nextIcon;
	public final Drawable castIcon;

	public CastControlView(ControlCardView theme, Context context) {
		super(context);
		this.theme = theme;
		int color = ControlCardView.CARD_LIGHT_COLOR;
		// mutate() gives this drawable its own state, so the tint set next does not recolor other
		// uses of the same resource.
		Drawable drawable = context.getDrawable(R.drawable.cc_icon_play_arrow).mutate();
		drawable.setTint(color);
		playIcon = drawable;
		int color2 = Color.rgb(136, 139, 143);
		Drawable drawable2 = context.getDrawable(R.drawable.cc_icon_skip_previous).mutate();
		drawable2.setTint(color2);
		prevIcon = drawable2;
		int color3 = Color.rgb(136, 139, 143);
		Drawable drawable3 = context.getDrawable(R.drawable.cc_icon_skip_next).mutate();
		drawable3.setTint(color3);
		nextIcon = drawable3;
		int color4 = Color.rgb(116, 119, 123);
		Drawable drawable4 = context.getDrawable(R.drawable.cc_icon_cast).mutate();
		drawable4.setTint(color4);
		castIcon = drawable4;
		textPaint.setColor(Color.rgb(153, 155, 158));
		textPaint.setTypeface(ControlCardView.MEDIUM_TYPEFACE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		float min = Math.min(w, h);
		ControlCardView cc = theme;
		float castLimit = cc.dpToPx(24.0f);
		// The cast icon's vertical center and its size cap are both 15% of the shorter side: for a
		// 200x100 view with 24 dp equal to 48 px, the icon is min(48, 15) = 15 px.
		float castTop = min * 0.15f;
		float castSize = Math.min(castLimit, castTop);
		FusionConfigUtils.drawCenteredIcon(canvas, castIcon, w - (0.14f * min), castTop, castSize);
		String text = cc.resolveString(R.string.ui_control_card_no_media);
		// Subtracting half of descent plus ascent moves the baseline so the glyphs are centered on
		// 46% of the height instead of resting on that line.
		float cy = (h * 0.46f) - ((textPaint.descent() + textPaint.ascent()) / 2.0f);
		canvas.drawText(text, w / 2.0f, cy, textPaint);
		float controlLimit = cc.dpToPx(28.0f);
		float controlScaled = 0.16f * min;
		// scaled at 100 percent
		float controlSize = Math.min(controlLimit, controlScaled) * 100 / 100.0f;
		float centerY = h * 0.8f;
		// Play is 1.2 times larger; previous and next sit at 20% and 80% of the width on the same
		// row.
		FusionConfigUtils.drawCenteredIcon(canvas, playIcon, w * 0.5f, centerY, 1.2f * controlSize);
		FusionConfigUtils.drawCenteredIcon(canvas, prevIcon, w * 0.2f, centerY, controlSize);
		FusionConfigUtils.drawCenteredIcon(canvas, nextIcon, w * 0.8f, centerY, controlSize);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		ControlCardView cc = theme;
		// scaled at 100 percent
		int scaledSize = cc.dpToPx(14.0f) * 100;
		textPaint.setTextSize(scaledSize / 100.0f);
		float max = Math.max(1, w - cc.dpToPx(24.0f));
		if (textPaint.measureText(cc.resolveString(R.string.ui_control_card_no_media)) > max) {
			// Shrinks the size by the ratio of free width to measured width: 14 px text measuring
			// 300 px with 250 px free becomes 14 * 250 / 300, about 11.7 px.
			textPaint.setTextSize((textPaint.getTextSize() * max) / textPaint.measureText(cc.resolveString(R.string.ui_control_card_no_media)));
		}
	}
}
